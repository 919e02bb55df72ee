/*
 * Works out one horse's appetite by asking each injected appetite provider for its factor and
 * combining the factors into one float with a shared collector.
 */
package com.sydalix.core.horse.appetite;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.common.collector.ECCollectors;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

/**
 * A horse's "appetite" is how much they eat throughout the day
 */
public class HorseAppetiteAccessor extends AbstractHorseAccessor {

    @Service
    private static ServiceInstance<HorseAppetiteProvider> horseAppetiteProviders;

    public HorseAppetiteAccessor(EQHorse horse) {
        super(horse);
    }

    public float getAppetiteValue() {
        // The high-appetite trait value is added to 1 before it goes to the collector, so a
        // pregnant mare passes 2 and other horses pass 1.
        return horseAppetiteProviders.stream()
                .map(p -> p.getAppetiteFactor(horse))
                .collect(ECCollectors.toCombinedFloatPercentage(1 + horse.getTraits().getValue(HighAppetiteTrait.class)));
    }

}
