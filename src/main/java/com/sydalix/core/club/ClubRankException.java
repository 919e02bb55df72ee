/*
 * Checked exception with a message for club rank errors.
 */
package com.sydalix.core.club;

public class ClubRankException extends Exception {

    public ClubRankException(String message) {
        super(message);
    }
}
