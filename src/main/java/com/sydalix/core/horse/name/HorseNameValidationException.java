/*
 * Checked exception holding the localized reason a horse name was rejected.
 */
package com.sydalix.core.horse.name;

public class HorseNameValidationException extends Exception {

    public HorseNameValidationException(String message) {
        super(message);
    }
}
