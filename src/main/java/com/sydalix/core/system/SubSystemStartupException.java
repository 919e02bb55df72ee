/*
 * Checked exception for a refused or failed subsystem start-up, carrying either a message or the
 * underlying cause.
 */
package com.sydalix.core.system;

public class SubSystemStartupException extends Exception {

    public SubSystemStartupException(String message) {
        super(message);
    }

    public SubSystemStartupException(Throwable cause) {
        super(cause);
    }

}
