/*
 * Checked exception that carries only a message.
 */
package com.sydalix.core.quest;

public class CannotPauseQuestException extends Exception {

    public CannotPauseQuestException(String message) {
        super(message);
    }
}
