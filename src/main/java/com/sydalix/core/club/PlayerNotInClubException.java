/*
 * Checked exception raised when a player is not in the expected club.
 */
package com.sydalix.core.club;

public class PlayerNotInClubException extends Exception {

    public PlayerNotInClubException(String message) {
        super(message);
    }
}
