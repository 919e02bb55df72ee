/*
 * Computes a horse's per-tick stamina change for a gait. It adds a base amount derived from the
 * gait to the summed offsets of all registered offset providers.
 */
package com.sydalix.core.horse.stamina;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.gait.HorseSubGait;

public class HorseStaminaOffsetPerTickSessionImpl implements HorseStaminaOffsetPerTickSession {

    @Service
    private ServiceInstance<HorseStaminaOffsetPerTickProvider> staminaOffsetPerTickProviders;

    @Override
    public long getStaminaOffsetPerTickForGait(EQHorse horse, HorseSubGait gait) {
        int value = getStaminaOffsetPerTick(gait);

        long additional = staminaOffsetPerTickProviders
                .stream()
                .mapToLong(p -> p.getStaminaOffsetPerTick(horse))
                .sum();

        return value + additional;
    }

    private int getStaminaOffsetPerTick(HorseSubGait gait) {
        // The mapping is linear and truncates toward zero: a gait value of 2 gives -6.25 + 10 =
        // 3.75, cast to 3, and a value of 4 gives -2.5, cast to -2.
        return (int)(-3.125 * gait.getStaminaOffsetPerTick() + 10);
    }
}
