/*
 * Thrown when a player already holds a record for the degree, with a localized message.
 */
package com.sydalix.core.player.university.degree;

import com.sydalix.common.i18n.I18n;

public class AlreadyInDegreeException extends Exception {
    public AlreadyInDegreeException() {
        super(I18n.getLabel("university.already-signed-up"));
    }
}
