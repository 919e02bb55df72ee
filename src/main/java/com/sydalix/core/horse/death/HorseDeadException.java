/*
 * Checked exception declared by the kill path; the no-argument constructor takes its message from
 * the localized label horse.dead.
 */
package com.sydalix.core.horse.death;

import com.sydalix.common.i18n.I18n;

public class HorseDeadException extends Exception {

    public HorseDeadException(String message) {
        super(message);
    }

    public HorseDeadException() {
        this(I18n.getLabel("horse.dead"));
    }
}
