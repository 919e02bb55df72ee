package com.sydalix.core.player.alert;

import com.sydalix.core.player.ECPlayer;

/**
 * Shows a titled message to a player at one of three severities.
 */
public interface PlayerAlerter {

    /**
     * @param player Player to show alert to
     * @param title Title of the alert
     * @param text Text of the alert
     * @return True if it was able to show the alert to the player
     */
    boolean showInfo(ECPlayer player, String title, String text);

    /**
     * @param player Player to show alert to
     * @param title Title of the alert
     * @param text Text of the alert
     * @return True if it was able to show the alert to the player
     */
    boolean showAlert(ECPlayer player, String title, String text);

    /**
     * @param player Player to show alert to
     * @param title Title of the alert
     * @param text Text of the alert
     * @return True if it was able to show the alert to the player
     */
    boolean showError(ECPlayer player, String title, String text);

}
