package com.sydalix.core.player.settings;

import com.sydalix.core.player.ECPlayer;

/**
 * Reads and changes per-player settings; a player's settings must be initialised before any get or
 * update.
 */
public interface PlayerSettingsSession {

    /**
     * Adds player settings for a new player
     */
    void initialiseSettingsForPlayer(ECPlayer player);

    /**
     * Gets the settings for a player, from their player ID
     *
     * @return A DTO holding each of the setting values
     */
    PlayerSettingsDto getSettingsForPlayer(ECPlayer player);

    /**
     * Updates whether to hide the chat during a quest
     */
    void updateHideChatDuringQuests(ECPlayer player, boolean hideChatDuringQuests);

    /**
     * Updates whether to show a minimap when in plots
     */
    void updateShowPlotMinimap(ECPlayer player, boolean showPlotMiniMap);
}
