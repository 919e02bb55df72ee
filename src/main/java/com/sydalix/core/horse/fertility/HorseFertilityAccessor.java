package com.sydalix.core.horse.fertility;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.common.collector.ECCollectors;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

/**
 * Combines every registered fertility stat provider into a single fertility value for a horse.
 */
public class HorseFertilityAccessor extends AbstractHorseAccessor {

    /**
     * Static and injected, so every accessor shares one provider set.
     */
    @Service
    private static ServiceInstance<HorseFertilityStatProvider> horseFertilityStatProviders;

    public HorseFertilityAccessor(EQHorse horse) {
        super(horse);
    }

    /**
     * Gets the current fertility value as a decimal. For example a value
     * of 0.1f is equal to 10%.
     * <br><br>
     * The returned value will never be below 0.0f
     * @return The fertility value as a decimal
     */
    public float getValue() {
        // Each provider's factor is signed and unclamped, and the collector merges them into one
        // fraction.
        float fertilityPercentage = horseFertilityStatProviders.stream()
                .map(p -> p.getFertilityFactor(horse))
                .collect(ECCollectors.toCombinedFloatPercentage());

        // Combined penalties can fall below zero; only the lower bound is clamped here.
        return Math.max(fertilityPercentage, 0.0f);
    }
}
