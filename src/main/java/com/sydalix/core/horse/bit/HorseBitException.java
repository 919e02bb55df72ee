/*
 * Checked exception carrying a localized message when a bit fit, repair or removal is refused.
 */
package com.sydalix.core.horse.bit;

public class HorseBitException extends Exception {

    public HorseBitException(String message) {
        super(message);
    }

}
