package com.sydalix.core.bossbar;

import com.sydalix.core.player.ECPlayer;

/**
 * Contract for showing or removing a single player's boss bar text; implementations decide how the
 * bar is rendered.
 */
public interface BossBarService {

    /**
     * Sets the boss bar for a player with the given text.
     *
     * @param player The player.
     * @param text The text to display.
     */
    void setBossBar(ECPlayer player, String text);

    /**
     * Clears the boss bar for a player.
     *
     * @param player The player.
     */
    void clearBossBar(ECPlayer player);

}
