/*
 * Per-horse lookups of age-dependent values, each derived from the horse's age in months and its
 * gender.
 */
package com.sydalix.core.agesetting;

import com.sydalix.core.horse.EQHorse;

public interface AgeSettingSession {
    double getFinalWeightPercentage(EQHorse horse);
    double getFinalHeightPercentage(EQHorse horse);
    ProvisionScaleAge getProvisionScale(EQHorse horse);
    double getHeartRate(EQHorse horse);
    double getMaximumStaminaPercentage(EQHorse horse);
}
