/*
 * Pregnancy outcomes for an NPC. Each is tied to a resource key that getTranslatedName resolves
 * through I18n on every call.
 */
package com.sydalix.common;

import com.sydalix.common.i18n.I18n;

/**
 * The pregnancy status of an NPC.
 *
 */
public enum PregnancyStatus {

    PREGNANT("horse.pregnancy.status.pregnant"),
    ABORTED("horse.pregnancy.status.aborted"),
    MISCARRIED("horse.pregnancy.status.miscarried"),
    STILLBORN("horse.pregnancy.status.stillborn"),
    CONCEIVED("horse.pregnancy.status.conceived");

    private final String resourceKey;

    PregnancyStatus(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public String getTranslatedName() {
        return I18n.getLabel(resourceKey);
    }
}
