package com.sydalix.core.horse.heart;

import com.sydalix.core.horse.EQHorse;

/**
 * Calculates the horses heart rate value as a factor.
 */
public interface HorseHeartRateProvider {

    /**
     * Gets the horse's heart rate as a factor
     *
     * @param horse The horse to derive the rate from
     * @return A float representing the heart rate factor
     */
    float getHeartRateFactor(EQHorse horse);
}
