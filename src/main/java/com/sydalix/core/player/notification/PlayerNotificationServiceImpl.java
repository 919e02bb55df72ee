/*
 * Delivers a message in game and keeps a stored copy whenever the player cannot be seen to have
 * read it.
 */
package com.sydalix.core.player.notification;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.logging.Log;

public class PlayerNotificationServiceImpl implements PlayerNotificationService {

    @Service
    private PlayerNotificationSession playerNotificationSession;

    @Override
    public boolean notifyPlayer(ECPlayer player, String message) {
        // The send result doubles as the online check; an AFK player still receives the message
        // here and also gets a stored notification below, and false is returned in both stored
        // cases.
        var wasOnline = player.sendMessage(message);
        if (!wasOnline) {
            log.info("Player {} is not online so adding a notification for when " +
                    "they next log on", player.getIgn());
            playerNotificationSession.addNotification(player, message);
            return false;
        }

        if (player.getAfk().isAfk()) {
            log.info("Player {} is AFK so adding a notification for when " +
                    "they next log on", player.getIgn());
            playerNotificationSession.addNotification(player, message);
            return false;
        }

        return true;
    }

    private static final Log log = Log.getLogger(PlayerNotificationServiceImpl.class.getName());
}
