/*
 * Checked exception whose no-argument form takes its message from the horse.spayed label.
 */
package com.sydalix.core.horse;

import com.sydalix.common.i18n.I18n;

public class HorseSpayedException extends Exception {

    public HorseSpayedException(String message) {
        super(message);
    }

    public HorseSpayedException() {
        this(I18n.getLabel("horse.spayed"));
    }

}
