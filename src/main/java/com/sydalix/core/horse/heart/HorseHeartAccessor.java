/*
 * Computes a horse's heart rate from three values multiplied together: the age-based rate, a
 * factor that eases toward a set target on each active tick, and a combined provider factor that
 * is cached for two minutes.
 */
package com.sydalix.core.horse.heart;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.common.CachedValue;
import com.sydalix.common.collector.ECCollectors;
import com.sydalix.core.agesetting.AgeSettingSession;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

import java.time.Duration;

public class HorseHeartAccessor extends AbstractHorseAccessor {

    /**
     * Moves toward targetBpmFactor by 0.05 per active tick. It is not changed directly by callers.
     */
    private float currentBpmFactor = 1;
    private float targetBpmFactor = 1;

    /**
     * Recomputed from providers at most every two minutes, so provider changes can take that long
     * to show.
     */
    private final CachedValue<Float> cachedBpmOffsetFactor = new CachedValue<>(this::getBpmFactor, Duration.ofMinutes(2));

    @Service
    private static ServiceInstance<HorseHeartRateProvider> horseHeartRateProviders;

    @Service
    private static AgeSettingSession ageSettingSession;

    public HorseHeartAccessor(EQHorse horse) {
        super(horse);
    }

    public double getHeartRate() {
        // Example: an age rate of 40, an eased factor of 1.0 and a provider factor of 1.1 give 44.
        return getTarget() * getCurrentBpmFactor();
    }

    private double getTarget() {
        return ageSettingSession.getHeartRate(horse);
    }

    private float getCurrentBpmFactor() {
        return currentBpmFactor * cachedBpmOffsetFactor.get();
    }

    /**
     * Takes effect gradually through activeTick; the current rate does not jump.
     */
    public void setTargetBpmFactor(float targetBpmFactor) {
        this.targetBpmFactor = targetBpmFactor;
    }

    private float getBpmFactor() {
        return horseHeartRateProviders.stream()
                .map(h -> h.getHeartRateFactor(horse))
                .collect(ECCollectors.toCombinedFloatPercentage());
    }

    @Override
    public void activeTick() {
        // Exact float equality works because the min/max clamp below lands exactly on the target.
        if (currentBpmFactor == targetBpmFactor) {
            return;
        }

        // Step towards the target without overshooting it
        if (currentBpmFactor < targetBpmFactor) {
            // Example: from 1.0 to a target of 1.12 it steps to 1.05, then 1.10, then 1.12.
            currentBpmFactor = Math.min(currentBpmFactor + 0.05F, targetBpmFactor);
        }
        else {
            currentBpmFactor = Math.max(currentBpmFactor - 0.05F, targetBpmFactor);
        }
    }
}
