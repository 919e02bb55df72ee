/*
 * Lets scripts query and change a horse's food intake through HorseProvisionAccessor. Consumption
 * queries accept either an APIDurationDto or a Groovy closure; the closure form creates an empty
 * APIDurationDto, lets the closure configure it, and passes it to the DTO form. Grams are reported
 * over that duration for all food, expired food and spoiled food, and give and take change the
 * food amount.
 */
package com.sydalix.core.horse.provision;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIHorseProvisionTypeDto;

import groovy.lang.Closure;

import java.time.Duration;
import java.util.Optional;

public class APIHorseProvisionFoodTypeDtoImpl implements APIHorseProvisionTypeDto {
    private final HorseProvisionAccessor horseProvisionAccessor;

    public APIHorseProvisionFoodTypeDtoImpl(HorseProvisionAccessor horseProvisionAccessor) {
        this.horseProvisionAccessor = horseProvisionAccessor;
    }

    @Override
    public double gramsConsumed(Closure<?> closure) {
        APIDurationDto duration = new APIDurationDto();
        // Delegate and resolve strategy have to be in place before call(), otherwise names in the
        // closure would resolve against its owner instead of the duration being built.
        closure.setDelegate(duration);
        closure.setResolveStrategy(Closure.DELEGATE_FIRST);
        closure.call();
        return gramsConsumed(duration);
    }

    @Override
    public double gramsConsumed(APIDurationDto duration) {
        // Only the Duration inside the DTO is passed on; the accessor queries by the horse's id.
        return horseProvisionAccessor.getGramsOfFoodConsumedInPastDuration(duration.getDuration());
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
        return horseProvisionAccessor.getGramsOfExpiredFoodConsumedInPastDuration(duration.getDuration());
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
        return horseProvisionAccessor.getGramsOfSpoiledFoodConsumedInPastDuration(duration.getDuration());
    }

    @Override
    public APIDurationDto getDurationSinceLastConsumed() {
        Optional<Duration> duration = horseProvisionAccessor.getDurationSinceFoodLastConsumed();
        // An empty Optional from the accessor becomes null for the script.
        return duration.map(APIDurationDto::new).orElse(null);
    }

    @Override
    public void give(double grams) {
        // The accessor expires only its cached fullness value after giving or taking food, leaving
        // hydration as cached.
        horseProvisionAccessor.giveGramsOfFood(grams);
    }

    @Override
    public void take(double grams) {
        horseProvisionAccessor.takeGramsOfFood(grams);
    }
}
