package com.sydalix.core.collectable;

/**
 * Checked exception thrown when a player cannot get a collectable. Callers report only the
 * message; the title is taken for the prompt form but not kept.
 */
public class CannotGetCollectableException extends Exception {

    /**
     * getMessage returns this message; no getter exposes the title.
     */
    public CannotGetCollectableException(String message, String title) {
        super(message);
    }
}
