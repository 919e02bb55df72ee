/*
 * Checked exception whose no-argument constructor takes its message from the localized label
 * horse.death-registration.already-registered; the other constructor accepts any message.
 */
package com.sydalix.core.horse.death;

import com.sydalix.common.i18n.I18n;

public class HorseDeathAlreadyRegisteredException extends Exception {

    public HorseDeathAlreadyRegisteredException(String message) {
        super(message);
    }

    public HorseDeathAlreadyRegisteredException() {
        this(I18n.getLabel("horse.death-registration.already-registered"));
    }
}
