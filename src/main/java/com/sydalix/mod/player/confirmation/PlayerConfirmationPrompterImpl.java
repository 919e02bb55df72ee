/*
 * Asks an online player to confirm through ConfirmPrompt and returns the prompt's answer; an
 * offline player is never prompted.
 */
package com.sydalix.mod.player.confirmation;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.core.player.confirmation.PlayerConfirmationPrompter;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.prompt.ConfirmPrompt;

public class PlayerConfirmationPrompterImpl implements PlayerConfirmationPrompter {
    @Override
    public ConfirmResponse confirm(ECPlayer player, String title, String message) {
        if (player.isOnline()) {
            OnlinePlayer onlinePlayer = player.require(OnlinePlayer.class);

            return ConfirmPrompt.showConfirmPrompt(onlinePlayer, title, message);
        }

        // Offline players are answered NO without being asked, the same value a refusal gives.
        return ConfirmResponse.NO;
    }
}
