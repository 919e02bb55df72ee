/*
 * Checked exception for a failed horse creation, carrying either a message or an underlying cause.
 */
package com.sydalix.core.horse.create;

public class HorseCreateException extends Exception {

    public HorseCreateException(String msg) {
        super(msg);
    }

    public HorseCreateException(Throwable cause) {
        super(cause);
    }
}
