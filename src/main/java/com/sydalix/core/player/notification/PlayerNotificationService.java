package com.sydalix.core.player.notification;

import com.sydalix.core.player.ECPlayer;

/**
 * Delivers a message now, or stores it for a player who is offline or AFK.
 */
public interface PlayerNotificationService {

    /**
     * Attempts to notify a player of something. If the players online and not AFK then it just sends them
     * the message, if not it will add a notification for when they next log on.
     *
     * @param player Player to notify
     * @param message Message to send
     * @return Returns true if the player was notified in game right now, else false
     */
    boolean notifyPlayer(ECPlayer player, String message);
}
