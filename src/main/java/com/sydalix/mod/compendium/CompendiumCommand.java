/*
 * Registers the compendium command: its Async handler takes the OnlinePlayer from the player
 * context and asks the injected service to open the main compendium menu, returning that service's
 * Response.
 */
package com.sydalix.mod.compendium;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("compendium")
public class CompendiumCommand {
    
    @Service private CompendiumService compendiumService;

    @Async
    @Command
    public Response onCompendium() {
        final OnlinePlayer serverPlayer = ModPlayerContext.getOnlinePlayer();
        return compendiumService.showCompendiumMenu(serverPlayer);
    }

}
