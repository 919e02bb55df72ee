package com.sydalix.core.horse.stamina;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.common.collector.ECCollectors;
import com.sydalix.common.util.PercentageUtils;
import com.sydalix.core.agesetting.AgeSettingSession;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.featureflag.FeatureFlag;

/**
 * Derives a horse's effective maximum stamina from its stored base. When the stamina feature flag
 * is on, the base is first scaled by the combined offsets of all registered stat providers. It is
 * then scaled by an age percentage from AgeSettingSession.
 */
public class HorseMaximumStaminaSessionImpl implements HorseMaximumStaminaSession {

    @Service
    private ServiceInstance<HorseMaximumStaminaStatProvider> horseMaximumStaminaStatProviders;

    @Service
    private AgeSettingSession ageSettingSession;

    @Override
    public long getMaximumStamina(EQHorse horse) {
        long maximum = horse.getBaseMaximumStamina().getValue().longValue();

        if (FeatureFlag.STAMINA.isEnabled()) {
            final Float offset = horseMaximumStaminaStatProviders
                    .stream()
                    .map(p -> p.getMaximumStaminaOffset(horse))
                    .collect(ECCollectors.toCombinedFloatPercentage());
            // The cast truncates toward zero, so a base of 100 with a combined offset of 0.75
            // gives 75.
            maximum = (long)(maximum * offset);
        }

        final double agePercentage = ageSettingSession.getMaximumStaminaPercentage(horse);

        // The clamp keeps the result from ever being negative, whatever the age percentage
        // produces.
        return Math.max(0L, PercentageUtils.of(maximum, agePercentage));
    }
}
