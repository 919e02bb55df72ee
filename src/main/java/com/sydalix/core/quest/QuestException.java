package com.sydalix.core.quest;

/**
 * Unchecked exception raised when a quest cannot go on, e.g. a script of it failed.
 */
public class QuestException extends RuntimeException {

    public QuestException(String message) {
        super(message);
    }

    public QuestException(Throwable cause) {
        // Copies the cause's message. A null cause throws NullPointerException here.
        super(cause.getMessage(), cause);
    }
}
