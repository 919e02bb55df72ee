/*
 * Per-player entry point for info, alert and error pop-ups. Each call is forwarded with its player
 * to one PlayerAlerter shared through an injected static field, and returns whatever that alerter
 * reports about showing the pop-up.
 */
package com.sydalix.core.player.alert;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;

public class PlayerAlertAccessor extends AbstractPlayerAccessor {

    @Service
    private static PlayerAlerter playerAlerter;

    public PlayerAlertAccessor(CorePlayer player) {
        super(player);
    }

    public boolean info(String title, String text) {
        return playerAlerter.showInfo(player, title, text);
    }

    public boolean alert(String title, String text) {
        return playerAlerter.showAlert(player, title, text);
    }

    public boolean error(String title, String text) {
        return playerAlerter.showError(player, title, text);
    }

}
