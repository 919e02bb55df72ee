/*
 * Checked exception whose message carries the localised reason a degree award was refused.
 */
package com.sydalix.core.player.university;

public class CannotAwardException extends Exception {
    public CannotAwardException(String message) {
        super(message);
    }
}
