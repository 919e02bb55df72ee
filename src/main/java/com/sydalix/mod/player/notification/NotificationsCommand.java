/*
 * Handles the notifications command by opening the notification menu for the player who ran it, on
 * its first page with the service's defaults.
 */
package com.sydalix.mod.player.notification;

import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("notifications")
public class NotificationsCommand {

    @Service
    private ModPlayerNotificationService modPlayerNotificationService;

    @Async
    @Command
    public void onCommand() {
        // The player comes from the command context rather than a parameter, so this only works
        // while that context is set.
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        modPlayerNotificationService.showNotificationsForPlayer(player);
    }

}
