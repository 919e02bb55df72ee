/*
 * Checked exception, so every caller of the accessor's lifecycle methods must catch or declare it.
 */
package com.sydalix.core.horse.pregnancy;

public class PregnancyException extends Exception {

    public PregnancyException(Throwable cause) {
        super(cause);
    }

    public PregnancyException(String message) {
        super(message);
    }

    public PregnancyException(String message, Throwable cause) {
        super(message, cause);
    }
}
