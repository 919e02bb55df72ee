/*
 * Thrown when a player has no record for the degree, with a localized message.
 */
package com.sydalix.core.player.university.degree;

import com.sydalix.common.i18n.I18n;

public class NotInDegreeException extends Exception {
    public NotInDegreeException() {
        super(I18n.getLabel("university.not-signed-up"));
    }
}
