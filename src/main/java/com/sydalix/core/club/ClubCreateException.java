/*
 * Checked exception for a failed club creation, built from a message or a wrapped cause.
 */
package com.sydalix.core.club;

public class ClubCreateException extends Exception {

    public ClubCreateException(String message) {
        super(message);
    }

    public ClubCreateException(Throwable t) {
        super(t);
    }
}
