/*
 * Immutable pair of per-gender values for one age: the provision scale size and its hours, each
 * split by stallion and mare.
 */
package com.sydalix.core.agesetting;

public class AgeSettingProvisionScale {
    private final AgeSettingValue size;
    private final AgeSettingValue hours;

    public AgeSettingProvisionScale(AgeSettingValue size, AgeSettingValue hours) {
        this.size = size;
        this.hours = hours;
    }

    public AgeSettingValue getSize() {
        return size;
    }

    public AgeSettingValue getHours() {
        return hours;
    }
}
