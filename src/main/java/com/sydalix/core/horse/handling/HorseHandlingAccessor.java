/*
 * Builds a horse's control and steering values by asking every registered HorseHandlingProvider
 * for its value. The per-provider results are then merged with
 * ECCollectors.toCombinedFloatPercentage.
 */
package com.sydalix.core.horse.handling;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.common.collector.ECCollectors;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

/**
 * Combines the handling values of all registered providers for a horse.
 */
public class HorseHandlingAccessor extends AbstractHorseAccessor {

    /**
     * Static, so all accessor instances share one provider set regardless of which horse they
     * wrap.
     */
    @Service
    private static ServiceInstance<HorseHandlingProvider> horseHandlingProviders;

    public HorseHandlingAccessor(EQHorse horse) {
        super(horse);
    }

    public float getControlValue() {
        // Recomputed from all providers on each call, using the horse held by
        // AbstractHorseAccessor; nothing is cached.
        return horseHandlingProviders.stream()
                .map(p -> p.getControlValue(horse))
                .collect(ECCollectors.toCombinedFloatPercentage());
    }

    public float getSteeringValue() {
        return horseHandlingProviders.stream()
                .map(p -> p.getSteeringValue(horse))
                .collect(ECCollectors.toCombinedFloatPercentage());
    }
}
