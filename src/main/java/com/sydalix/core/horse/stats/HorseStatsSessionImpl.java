/*
 * Computes a horse's speed and jump as HorseStat pairs, combining effects from injected providers
 * when the STAT_EFFECTS flag is on. Providers marked as permanent impairments are folded in first
 * to form the base value. The remaining providers are then applied on top of that adjusted base to
 * form the current value. With the flag off, both values equal the unmodified base.
 */
package com.sydalix.core.horse.stats;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.common.collector.ECCollectors;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseSettings;
import com.sydalix.featureflag.FeatureFlag;

import java.util.function.Predicate;

public class HorseStatsSessionImpl implements HorseStatsSession {

    @Service
    private ServiceInstance<HorseSpeedStatProvider> horseSpeedStatProviders;

    @Service
    private ServiceInstance<HorseJumpStatProvider> horseJumpStatProviders;

    @Override
    public HorseStat getHorsesSpeed(EQHorse horse, float baseValue) {
        final double heightMeters = horse.getHeight().getMeters();
        // Speed scales with height: the height in metres is divided by the configured base speed
        // height, so a horse one eighth taller than that height turns a base of 10 into 11.25.
        final float factorOfBase = (float) (heightMeters / HorseSettings.getBaseSpeedHeight());

        baseValue *= factorOfBase;

        if (FeatureFlag.STAT_EFFECTS.isEnabled()) {
            baseValue = horseSpeedStatProviders.stream()
                    .filter(HorseSpeedStatProvider::isPermanentSpeedImpairment)
                    .map(p -> p.getSpeedOffsetFactor(horse))
                    .collect(ECCollectors.toCombinedFloatPercentage(baseValue));

            // Temporary effects start from the already adjusted base, so permanent impairments
            // appear in both values and isImpaired reflects only the temporary ones.
            final Float currentMaximum = horseSpeedStatProviders.stream()
                    .filter(Predicate.not(HorseSpeedStatProvider::isPermanentSpeedImpairment))
                    .map(p -> p.getSpeedOffsetFactor(horse))
                    .collect(ECCollectors.toCombinedFloatPercentage(baseValue));

            return new HorseStat(baseValue, currentMaximum);
        }

        return new HorseStat(baseValue, baseValue);
    }

    @Override
    public HorseStat getHorsesJump(EQHorse horse) {
        // Unlike speed, jump starts from a fixed setting with no height scaling.
        float baseValue = HorseSettings.getBaseJumpValue();

        if (FeatureFlag.STAT_EFFECTS.isEnabled()) {
            baseValue = horseJumpStatProviders.stream()
                    .filter(HorseJumpStatProvider::isPermanentJumpImpairment)
                    .map(p -> p.getJumpOffsetFactor(horse))
                    .collect(ECCollectors.toCombinedFloatPercentage(baseValue));

            final Float currentMaximum = horseJumpStatProviders.stream()
                    .filter(Predicate.not(HorseJumpStatProvider::isPermanentJumpImpairment))
                    .map(p -> p.getJumpOffsetFactor(horse))
                    .collect(ECCollectors.toCombinedFloatPercentage(baseValue));

            return new HorseStat(baseValue, currentMaximum);
        }

        return new HorseStat(baseValue, baseValue);
    }
}
