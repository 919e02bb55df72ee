/*
 * Three weight bands, each with an i18n key resolved by getTranslatedName.
 */
package com.sydalix.core.horse.weight;

import com.sydalix.common.i18n.I18n;

public enum WeightStatus {
    /**
     * APIHorseWeightDtoImpl.getStatus exposes these constant names raw, so renaming a constant
     * changes that output.
     */
    UNDERWEIGHT("weight.status.underweight"),
    OPTIMAL("weight.status.optimal"),
    OVERWEIGHT("weight.status.overweight");

    private final String label;

    WeightStatus(String label) {
        this.label = label;
    }

    public String getTranslatedName() {
        return I18n.getLabel(label);
    }
}
