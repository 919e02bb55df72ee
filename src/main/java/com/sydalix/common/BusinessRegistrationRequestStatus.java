/*
 * Five statuses a business registration request can hold, from DRAFT to DELETED. Each maps to an
 * i18n label key, which getTranslatedName resolves through I18n.getLabel each time it is called.
 */
package com.sydalix.common;

import com.sydalix.common.i18n.I18n;

public enum BusinessRegistrationRequestStatus {
    DRAFT("business.registration-status.draft.label"),
    SUBMITTED("business.registration-status.submitted.label"),
    APPROVED("business.registration-status.approved.label"),
    DENIED("business.registration-status.denied.label"),
    DELETED("business.registration-status.deleted.label");

    private final String key;

    BusinessRegistrationRequestStatus(String key) {
        this.key = key;
    }

    public String getTranslatedName() {
        return I18n.getLabel(key);
    }
}
