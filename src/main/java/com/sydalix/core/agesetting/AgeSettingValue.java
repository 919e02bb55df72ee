/*
 * Holds one figure per horse gender for an age setting; either figure may be null when no value is
 * set.
 */
package com.sydalix.core.agesetting;

import com.sydalix.common.HorseGender;

public class AgeSettingValue {
    private final Double stallion;
    private final Double mare;

    public AgeSettingValue(Double stallion, Double mare) {
        this.stallion = stallion;
        this.mare = mare;
    }

    public Double getStallion() {
        return stallion;
    }

    public Double getMare() {
        return mare;
    }

    public Double getForGender(HorseGender gender) {
        // Only MARE selects the mare figure. Any other gender, including null, reads the stallion
        // figure.
        return gender == HorseGender.MARE ?
                this.getMare() :
                this.getStallion();
    }
}
