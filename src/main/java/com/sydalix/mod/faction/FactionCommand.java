/*
 * Handles the faction command by taking the player from the current mod player context and
 * returning whatever response the faction service builds for that player.
 */
package com.sydalix.mod.faction;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("faction")
public class FactionCommand {

    @Service
    private FactionService factionService;

    @Command
    @Async
    public Response onCommand() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return factionService.showPlayersFactionInformation(player);
    }

}
