/*
 * Classifies a hydration percentage into seven bands, each carrying a translation key and one
 * traffic-light colour. getStatusFromPercentage picks the band by testing lower bounds from the
 * highest down; the bounds are the same as for fullness, and HorseProvisionAccessor applies them
 * to its cached hydration percentage.
 */
package com.sydalix.core.horse.provision;

import com.sydalix.common.i18n.I18n;

public enum HorseHydrationStatus implements HorseProvisionStatus {
    OVER_HYDRATED("horse.thirst-status.over-hydrated.label"),
    OPTIMAL("horse.thirst-status.optimal.label"),
    VERY_GOOD("horse.thirst-status.very-good.label"),
    GOOD("horse.thirst-status.good.label"),
    OK("horse.thirst-status.ok.label"),
    DEHYDRATED("horse.thirst-status.dehydrated.label"),
    SERIOUSLY_DEHYDRATED("horse.thirst-status.seriously-dehydrated.label");

    /**
     * Key passed to I18n.getLabel to get the display name.
     */
    private final String key;

    HorseHydrationStatus(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getTranslatedName() {
        return I18n.getLabel(getKey());
    }
    /**
     * Colours split the seven constants with no overlap: red holds the two dehydrated bands, amber
     * holds OVER_HYDRATED, GOOD and OK, and green holds OPTIMAL and VERY_GOOD.
     */
    @Override
    public boolean isRed() {
        return this == DEHYDRATED
                || this == SERIOUSLY_DEHYDRATED;
    }

    @Override
    public boolean isAmber() {
        return this == OVER_HYDRATED
                || this == GOOD
                || this == OK;
    }

    @Override
    public boolean isGreen() {
        return this == OPTIMAL
                || this == VERY_GOOD;
    }

    public static HorseHydrationStatus getStatusFromPercentage(double percentage) {
        // Bounds are inclusive and tried from the top: 65 is GOOD but 64.9 is OK, and 30 is
        // DEHYDRATED. Values below 30, negatives and NaN all land on SERIOUSLY_DEHYDRATED because
        // no branch matches them.
        if(percentage >= 120) {
            return OVER_HYDRATED;
        } else if(percentage >= 90) {
            return OPTIMAL;
        } else if(percentage >= 80) {
            return VERY_GOOD;
        } else if(percentage >= 65) {
            return GOOD;
        } else if(percentage >= 50) {
            return OK;
        } else if(percentage >= 30) {
            return DEHYDRATED;
        } else {
            return SERIOUSLY_DEHYDRATED;
        }
    }
}
