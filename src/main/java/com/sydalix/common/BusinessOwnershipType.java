/*
 * Two business ownership types, each holding an i18n key that getTranslatedName resolves through
 * I18n.getLabel on every call.
 */
package com.sydalix.common;

import com.sydalix.common.i18n.I18n;

public enum BusinessOwnershipType {
    SOLE_TRADER("business.ownership-type.sole-trader.label"),
    PUBLIC_LIMITED_COMPANY("business.ownership-type.public-limited-company.label");

    private final String key;

    BusinessOwnershipType(String key) {
        this.key = key;
    }

    public String getTranslatedName() {
        return I18n.getLabel(key);
    }
}
