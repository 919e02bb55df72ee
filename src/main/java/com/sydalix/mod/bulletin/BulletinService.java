package com.sydalix.mod.bulletin;

import com.sydalix.mod.player.OnlinePlayer;

/**
 * Service class for managing bulletins.
 */
public interface BulletinService {

    /**
     * Send the next bulletin to the player.
     *
     * @param player Player who would like to see it.
     * @return True if a bulletin was shown.
     */
    boolean showNextBulletinToPlayer(OnlinePlayer player);

    /**
     * Mark bulletin as seen and show the next bulletin.
     *
     * @param player  Player to check.
     * @param bulletinId Bulletin to mark as seen.
     */
    void nextBulletin(OnlinePlayer player, int bulletinId);

    /**
     * Mark a bulletin as seen by a player.
     *
     * @param player  Player to check.
     * @param bulletinId Bulletin to mark as seen.
     */
    void bulletinSeenByPlayer(OnlinePlayer player, int bulletinId);

    /**
     * Show the most recent bulletin to the player.
     *
     * @param player Player who would like to see it.
     */
    void showMostRecentBulletinToPlayer(OnlinePlayer player);

}
