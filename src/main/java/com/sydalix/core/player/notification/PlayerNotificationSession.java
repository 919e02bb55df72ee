package com.sydalix.core.player.notification;

import com.sydalix.core.player.ECPlayer;

import java.util.Date;
import java.util.List;

/**
 * Session used to hold player notification logic
 *
 */
public interface PlayerNotificationSession {

    /**
     * Adds a notification for a player to be shown the next time they log on
     *
     * @param player Player to add notification for
     * @param message Message of the notification
     */
    void addNotification(ECPlayer player, String message);

    /**
     * Checks to see if a player has notifications since a certain time
     *
     * @param player Player to check
     * @param time Time to check notifications since
     * @return True if the player has notifications since time, else false
     */
    boolean hasNotificationsSince(ECPlayer player, Date time);

    /**
     * Retrieves a list of notifications a player has waiting
     *
     * @param player Player to get notifications for
     * @return List of notifications for player
     */
    List<PlayerNotificationRecord> retrievePlayersNotifications(ECPlayer player);

    /**
     * Clears all notifications for the player
     *
     * @param player Player to clear for
     */
    void clearAllNotificationsForPlayer(ECPlayer player);

    /**
     * Gets the amount of notification a player currently has
     *
     * @param player Player to check for
     * @return Number of notifications the player has left
     */
    int getPlayersNotificationCount(ECPlayer player);
}
