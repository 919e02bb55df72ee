/*
 * Four statuses for a club join request, each holding an i18n label key that getTranslatedName
 * resolves through I18n.getLabel on each call.
 */
package com.sydalix.common;

import com.sydalix.common.i18n.I18n;

public enum ClubJoinRequestStatus {
    PENDING("club.join-request-status.pending.label"),
    APPROVED("club.join-request-status.approved.label"),
    DENIED("club.join-request-status.denied.label"),
    ARCHIVED("club.join-request-status.archived.label");

    private final String key;

    ClubJoinRequestStatus(String key) {
        this.key = key;
    }

    public String getTranslatedName() {
        return I18n.getLabel(key);
    }
}
