package com.sydalix.core.player.notification;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;

public class NotificationHelper {

    /**
     * Injected statically because notifyPlayer is static, so calling it before the service is set
     * up would fail with a null pointer.
     */
    @Service
    private static PlayerNotificationService playerNotificationService;

    /**
     * Attempts to notify a player of something. If the players online and not AFK then it just sends them
     * the message, if not it will add a notification for when they next log on.
     *
     * @param player Player to notify
     * @param message Message to send
     * @return Returns true if the player was notified in game right now, else false
     */
    public static boolean notifyPlayer(ECPlayer player, String message) {
        return playerNotificationService.notifyPlayer(player, message);
    }

    /**
     * Static helper only, so it is never instantiated.
     */
    private NotificationHelper() {}
}
