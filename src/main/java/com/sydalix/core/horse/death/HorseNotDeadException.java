/*
 * Checked exception; the no-argument constructor uses the localized label horse.not-dead as its
 * message.
 */
package com.sydalix.core.horse.death;

import com.sydalix.common.i18n.I18n;

public class HorseNotDeadException extends Exception {

    public HorseNotDeadException(String message) {
        super(message);
    }

    public HorseNotDeadException() {
        this(I18n.getLabel("horse.not-dead"));
    }
}
