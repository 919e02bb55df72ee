/*
 * Checked exception carrying an optional message, with no behavior beyond Exception's.
 */
package com.sydalix.core.horse;

public class InvalidGenderException extends Exception {
    public InvalidGenderException() {
        super();
    }

    public InvalidGenderException(String message) {
        super(message);
    }
}
