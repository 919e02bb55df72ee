/*
 * Registration states, each holding an i18n key; getTranslatedName resolves the key through I18n
 * on every call rather than storing the label.
 */
package com.sydalix.core.horse.stud;

import com.sydalix.common.i18n.I18n;

public enum StudRegistrationStatus {
    NONE("horse.stud-registration.status.none"),
    ACTIVE("horse.stud-registration.status.active"),
    EXPIRED("horse.stud-registration.status.expired");

    private final String key;

    StudRegistrationStatus(String key) {
        this.key = key;
    }

    public String getTranslatedName() {
        return I18n.getLabel(key);
    }
}
