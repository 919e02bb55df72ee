/*
 * Handles the progression command by opening the progression menu for the player who ran it and
 * returning the service's response.
 */
package com.sydalix.mod.player.progression;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("progression")
public class ProgressionCommand {

    @Service
    private PlayerProgressionService playerProgressionService;

    @Async
    @Command
    public Response onCommand() {
        // The caller comes from the command context, the same way the profile and notifications
        // commands get theirs.
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return playerProgressionService.showPlayerProgressionMenu(player);
    }

}
