package com.sydalix.core.player.xp;

import com.sydalix.core.player.CorePlayer;

/**
 * Interface for a transaction session related to a players xp
 */
public interface XPSession {

    /**
     * Gives the specified amount of XP to the player
     * @param player
     * @param xp
     */
    void giveXpToPlayer(CorePlayer player, int xp);

    /**
     * Takes the specified amount of XP from the player
     * @param player
     * @param xp
     */
    boolean takeXpFromPlayer(CorePlayer player, int xp);
    
}
