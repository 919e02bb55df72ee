/*
 * Builds the thresholds for a check type and horse as an anonymous object. On every call, each
 * getter averages what all providers return for that threshold, and falls back to the static
 * setting when there are no providers. Nothing is cached, so a change in a provider shows up on
 * the next rating.
 */
package com.sydalix.core.conformation.check;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.common.ConformationCheckType;
import com.sydalix.core.horse.EQHorse;

import java.util.OptionalDouble;
import java.util.function.ToDoubleFunction;

public class ConformationRatingThresholdSessionImpl implements ConformationRatingThresholdSession
{
    @Service
    private ServiceInstance<ConformationRatingThresholdProvider> providers;

    @Override
    public ConformationRatingThresholds getThresholdsForTypeForHorse(final ConformationCheckType conformationCheckType, final EQHorse horse)
    {
        return new ConformationRatingThresholds()
        {
            @Override
            public double getVeryGoodThreshold()
            {
                // Example: providers answering 70 and 80 give 75. With no providers the average is
                // empty, so the setting is used, which is 75 by default.
                return getAverageThreshold(p -> p.getVeryGoodThreshold(conformationCheckType, horse)).orElseGet(ConformationCheckSettings::getVeryGoodThreshold);
            }

            @Override
            public double getGoodThreshold()
            {
                return getAverageThreshold(p -> p.getGoodThreshold(conformationCheckType, horse)).orElseGet(ConformationCheckSettings::getGoodThreshold);
            }

            @Override
            public double getOkThreshold()
            {
                return getAverageThreshold(p -> p.getOkThreshold(conformationCheckType, horse)).orElseGet(ConformationCheckSettings::getOkThreshold);
            }

            @Override
            double getPoorThreshold()
            {
                return getAverageThreshold(p -> p.getPoorThreshold(conformationCheckType, horse)).orElseGet(ConformationCheckSettings::getPoorThreshold);
            }
        };
    }

    /**
     * Each provider counts equally. The stream is rebuilt on every call, so one getRating can walk
     * the providers up to four times.
     */
    private OptionalDouble getAverageThreshold(ToDoubleFunction<ConformationRatingThresholdProvider> provider)
    {
        return providers
                .stream()
                .mapToDouble(provider)
                .average();
    }
}
