package com.sydalix.core.horse.stats;

import com.sydalix.core.horse.EQHorse;

/**
 * Supplies one factor that is combined into a horse's speed value.
 */
public interface HorseSpeedStatProvider {
    float getSpeedOffsetFactor(EQHorse horse);

    /// With a lot of speed stat providers, we need to determine the order in which the following will
    /// be analyzed. Each speed effect can be impairing permanently, or temporarily.
    default boolean isPermanentSpeedImpairment() {
        return false;
    }
}
