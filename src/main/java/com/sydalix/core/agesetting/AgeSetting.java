/*
 * Immutable set of tuning values that apply at one horse age, given in months. Each value holds a
 * separate stallion and mare figure, and the provision scale bundles a size figure and an hours
 * figure. getKey returns the age, so the generic repository indexes settings by month.
 * AgeSettingSessionImpl later sorts these entries by age and interpolates between neighbouring
 * entries.
 */
package com.sydalix.core.agesetting;

import com.sydalix.base.repository.RepositoryEntity;

public class AgeSetting implements RepositoryEntity<Integer> {
    private final int ageMonths;
    private final AgeSettingValue weight;
    private final AgeSettingValue height;
    private final AgeSettingProvisionScale provisionScale;
    private final AgeSettingValue heartRate;
    private final AgeSettingValue stamina;

    public AgeSetting(
        int ageMonths,
        AgeSettingValue weight,
        AgeSettingValue height, 
        AgeSettingProvisionScale provisionScale,
        AgeSettingValue heartRate, 
        AgeSettingValue stamina
    ) {
        this.ageMonths = ageMonths;
        this.weight = weight;
        this.height = height;
        this.provisionScale = provisionScale;
        this.heartRate = heartRate;
        this.stamina = stamina;
    }

    @Override
    public Integer getKey() {
        return this.getAgeMonths();
    }

    public int getAgeMonths() {
        return ageMonths;
    }

    public AgeSettingValue getWeight() {
        return weight;
    }

    public AgeSettingValue getHeight() {
        return height;
    }

    public AgeSettingProvisionScale getProvisionScale() {
        return provisionScale;
    }

    public AgeSettingValue getHeartRate() {
        return heartRate;
    }

    public AgeSettingValue getStamina() {
        return stamina;
    }
}
