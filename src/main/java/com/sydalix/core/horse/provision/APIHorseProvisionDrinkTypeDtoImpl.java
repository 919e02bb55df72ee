/*
 * Lets scripts query and change a horse's drink intake by forwarding to HorseProvisionAccessor.
 * Each consumption query has two forms: one takes an APIDurationDto directly, the other takes a
 * Groovy closure that fills a fresh APIDurationDto and then calls the first form. Results are
 * grams over the given duration, reported for all drink, for expired drink and for spoiled drink
 * separately.
 */
package com.sydalix.core.horse.provision;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIHorseProvisionTypeDto;

import groovy.lang.Closure;

import java.time.Duration;
import java.util.Optional;

public class APIHorseProvisionDrinkTypeDtoImpl implements APIHorseProvisionTypeDto {
    private final HorseProvisionAccessor horseProvisionAccessor;

    public APIHorseProvisionDrinkTypeDtoImpl(HorseProvisionAccessor horseProvisionAccessor) {
        this.horseProvisionAccessor = horseProvisionAccessor;
    }

    @Override
    public double gramsConsumed(Closure<?> closure) {
        APIDurationDto duration = new APIDurationDto();
        // The delegate and DELEGATE_FIRST must be set before call() so that names used inside the
        // closure resolve on the duration object before the closure's owner; the closure's return
        // value is ignored and only the state it leaves on the duration is used.
        closure.setDelegate(duration);
        closure.setResolveStrategy(Closure.DELEGATE_FIRST);
        closure.call();
        return gramsConsumed(duration);
    }

    @Override
    public double gramsConsumed(APIDurationDto duration) {
        // Only the Duration held by the DTO reaches the accessor, which looks the intake up by the
        // horse's id.
        return horseProvisionAccessor.getGramsOfDrinkConsumedInPastDuration(duration.getDuration());
    }

    @Override
    public double expiredGramsConsumed(Closure<?> closure) {
        APIDurationDto duration = new APIDurationDto();
        closure.setDelegate(duration);
        closure.setResolveStrategy(Closure.DELEGATE_FIRST);
        closure.call();
        return expiredGramsConsumed(duration);
    }

    @Override
    public double expiredGramsConsumed(APIDurationDto duration) {
        return horseProvisionAccessor.getGramsOfExpiredDrinkConsumedInPastDuration(duration.getDuration());
    }

    @Override
    public double spoiledGramsConsumed(Closure<?> closure) {
        APIDurationDto duration = new APIDurationDto();
        closure.setDelegate(duration);
        closure.setResolveStrategy(Closure.DELEGATE_FIRST);
        closure.call();
        return spoiledGramsConsumed(duration);
    }

    @Override
    public double spoiledGramsConsumed(APIDurationDto duration) {
        return horseProvisionAccessor.getGramsOfSpoiledDrinkConsumedInPastDuration(duration.getDuration());
    }

    @Override
    public APIDurationDto getDurationSinceLastConsumed() {
        Optional<Duration> duration = horseProvisionAccessor.getDurationSinceDrinkLastConsumed();
        // Returns null rather than an empty result when the accessor has no duration to report.
        return duration.map(APIDurationDto::new).orElse(null);
    }

    @Override
    public void give(double grams) {
        // Going through the accessor means its cached hydration value is expired after the change;
        // take does the same.
        horseProvisionAccessor.giveGramsOfDrink(grams);
    }

    @Override
    public void take(double grams) {
        horseProvisionAccessor.takeGramsOfDrink(grams);
    }
}
