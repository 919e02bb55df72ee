/*
 * A checked exception with only a message, so callers must catch or declare it.
 */
package com.sydalix.core.player;

public class JoinBlockedException extends Exception {

    public JoinBlockedException(String message) {
        super(message);
    }
}
