/*
 * Checked exception carrying the localized reason a shoe operation was refused.
 */
package com.sydalix.core.horse.shoe;

public class HorseShoeException extends Exception {

    public HorseShoeException(String message) {
        super(message);
    }

}
