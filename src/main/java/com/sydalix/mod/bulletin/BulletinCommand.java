/*
 * Handles the "bulletin" command asynchronously for the player in the current mod context. It
 * shows their next bulletin or, when none is shown, falls back to the most recent one.
 */
package com.sydalix.mod.bulletin;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("bulletin")
public class BulletinCommand {

    @Service
    private BulletinService bulletinService;

    @Command
    @Async
    public Response onCommand() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        boolean showedBulletin = bulletinService.showNextBulletinToPlayer(player);
        if (!showedBulletin) { //if player has seen all bulletins, show the most recent one
            bulletinService.showMostRecentBulletinToPlayer(player);
        }
        // Success is returned even when no bulletin exists at all and nothing was sent.
        return ResponseFactory.success();
    }

}
