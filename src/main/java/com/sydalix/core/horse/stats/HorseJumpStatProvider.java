package com.sydalix.core.horse.stats;

import com.sydalix.core.horse.EQHorse;

/**
 * Supplies one factor that is combined into a horse's jump value.
 */
public interface HorseJumpStatProvider {
    float getJumpOffsetFactor(EQHorse horse);

    /// With a lot of jump stat providers, we need to determine the order in which the following will
    /// be analyzed. Each jump effect can be impairing permanently, or temporarily.
    default boolean isPermanentJumpImpairment() {
        return false;
    }
}
