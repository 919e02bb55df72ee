/*
 * Totals the share of stress that each injected provider reports for a horse.
 */
package com.sydalix.core.horse.stress;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

public class HorseStressAccessor extends AbstractHorseAccessor {
    @Service
    private static ServiceInstance<HorseStressProvider> horseStressProviders;

    public HorseStressAccessor(EQHorse horse) {
        super(horse);
    }

    public float getValue() {
        final Float percentage = horseStressProviders.stream()
                .map(p -> p.getStressPercentage(horse))
                .reduce(0.0f, Float::sum);

        // The sum is capped at 1.0, so providers reporting 0.6 and 0.7 give 1.0 rather than 1.3;
        // with no providers the result is 0.0.
        return Math.min(percentage, 1.0f);
    }
}
