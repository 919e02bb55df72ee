/*
 * Exposes the "breeding" command. The bare command asks the breeding service to give the online
 * player the breeding tool, and "cancel" clears that player's current breeding selection.
 */
package com.sydalix.mod.horse.breeding;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("breeding")
public class BreedingCommand {
    @Service
    private BreedingService breedingService;

    @Command
    public Response getBreedingTool() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return breedingService.giveToolToPlayer(player);
    }

    @Command("cancel")
    public Response onCancel() {
        ECPlayer player = ModPlayerContext.getPlayer();
        return breedingService.cancelSelection(player);
    }
}
