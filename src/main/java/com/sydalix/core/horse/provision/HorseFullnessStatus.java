/*
 * Classifies a fullness percentage into seven bands, each carrying a translation key and one
 * traffic-light colour. getStatusFromPercentage picks the band by testing lower bounds from the
 * highest down, and HorseProvisionAccessor uses it to turn its cached fullness percentage into a
 * status.
 */
package com.sydalix.core.horse.provision;

import com.sydalix.common.i18n.I18n;

public enum HorseFullnessStatus implements HorseProvisionStatus {
    OVERFED("horse.hunger-status.overfed.label"),
    OPTIMAL("horse.hunger-status.optimal.label"),
    VERY_GOOD("horse.hunger-status.very-good.label"),
    GOOD("horse.hunger-status.good.label"),
    OK("horse.hunger-status.ok.label"),
    UNDERFED("horse.hunger-status.underfed.label"),
    SERIOUSLY_UNDERFED("horse.hunger-status.seriously-underfed.label");

    /**
     * Key passed to I18n.getLabel to get the display name.
     */
    private final String key;

    HorseFullnessStatus(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getTranslatedName() {
        return I18n.getLabel(getKey());
    }

    /**
     * Each of the seven constants belongs to exactly one of red, amber and green; OVERFED is
     * amber, not red, as are GOOD and OK.
     */
    @Override
    public boolean isRed() {
        return this == UNDERFED
                || this == SERIOUSLY_UNDERFED;
    }

    @Override
    public boolean isAmber() {
        return this == OVERFED
                || this == GOOD
                || this == OK;
    }

    @Override
    public boolean isGreen() {
        return this == OPTIMAL
                || this == VERY_GOOD;
    }

    public static HorseFullnessStatus getStatusFromPercentage(double percentage) {
        // Lower bounds are inclusive and tried from highest down: 120 or more is OVERFED, 90 is
        // OPTIMAL, 85 is VERY_GOOD, 64.9 is OK. Anything under 30, including negatives and NaN
        // (every comparison with NaN is false), falls through to SERIOUSLY_UNDERFED.
        if(percentage >= 120) {
            return OVERFED;
        } else if(percentage >= 90) {
            return OPTIMAL;
        } else if(percentage >= 80) {
            return VERY_GOOD;
        } else if(percentage >= 65) {
            return GOOD;
        } else if(percentage >= 50) {
            return OK;
        } else if(percentage >= 30) {
            return UNDERFED;
        } else {
            return SERIOUSLY_UNDERFED;
        }
    }
}
