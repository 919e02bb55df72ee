/*
 * Shows info, alert or error prompts to a player, one method per kind, and all three follow the
 * same path: check that the player is online, get the OnlinePlayer view through require, pass
 * title and message to the matching MessagePrompt method, and return its result.
 */
package com.sydalix.mod.player.alert;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.alert.PlayerAlerter;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.prompt.MessagePrompt;

public class PlayerAlerterImpl implements PlayerAlerter {
    @Override
    public boolean showInfo(ECPlayer player, String title, String message) {
        // The online check comes first, so require is reached only for online players; offline
        // players get false and are sent no prompt.
        if (player.isOnline()) {
            OnlinePlayer onlinePlayer = player.require(OnlinePlayer.class);

            return MessagePrompt.showInfoPrompt(onlinePlayer, title, message);
        }

        return false;
    }

    @Override
    public boolean showAlert(ECPlayer player, String title, String message) {
        if (player.isOnline()) {
            OnlinePlayer onlinePlayer = player.require(OnlinePlayer.class);

            return MessagePrompt.showAlertPrompt(onlinePlayer, title, message);
        }

        return false;
    }

    @Override
    public boolean showError(ECPlayer player, String title, String message) {
        if (player.isOnline()) {
            OnlinePlayer onlinePlayer = player.require(OnlinePlayer.class);

            return MessagePrompt.showErrorPrompt(onlinePlayer, title, message);
        }

        return false;
    }
}
