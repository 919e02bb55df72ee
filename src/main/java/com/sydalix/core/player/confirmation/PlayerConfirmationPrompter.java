/*
 * Declares the service that puts a confirmation prompt to a player and returns the answer.
 */
package com.sydalix.core.player.confirmation;

import com.sydalix.core.player.ECPlayer;

public interface PlayerConfirmationPrompter {
    ConfirmResponse confirm(ECPlayer player, String title, String message);
}
