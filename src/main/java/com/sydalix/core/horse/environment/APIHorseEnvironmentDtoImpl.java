/*
 * Exposes a horse's environment state to scripts by wrapping a HorseEnvironmentAccessor. Each
 * duration method runs a Groovy closure against a fresh APIDurationDto so the script can set the
 * look-back window. It then asks the accessor how long the horse spent indoors or outdoors within
 * that window and wraps the total in a new APIDurationDto.
 */
package com.sydalix.core.horse.environment;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIHorseEnvironmentDto;
import com.sydalix.common.EnvironmentType;

import groovy.lang.Closure;

import java.time.Duration;

public class APIHorseEnvironmentDtoImpl implements APIHorseEnvironmentDto {

    private final HorseEnvironmentAccessor horseEnvironmentAccessor;

    public APIHorseEnvironmentDtoImpl(HorseEnvironmentAccessor horseEnvironmentAccessor) {
        this.horseEnvironmentAccessor = horseEnvironmentAccessor;
    }

    @Override
    public String getCurrent() {
        return horseEnvironmentAccessor.getCurrent().name();
    }

    @Override
    public APIDurationDto indoorsDuration(Closure<?> closure) {
        APIDurationDto duration = new APIDurationDto();
        closure.setDelegate(duration);
        // DELEGATE_FIRST sends unqualified calls and property writes in the closure to the
        // duration object before the closure's owner, so the script's settings land on that object
        // and are then read by getDuration.
        closure.setResolveStrategy(Closure.DELEGATE_FIRST);
        closure.call();

        Duration total = horseEnvironmentAccessor.getDurationInEnvironment(
                EnvironmentType.INDOOR, duration.getDuration());
        return new APIDurationDto(total);
    }

    @Override
    public APIDurationDto outdoorsDuration(Closure<?> closure) {
        APIDurationDto duration = new APIDurationDto();
        closure.setDelegate(duration);
        closure.setResolveStrategy(Closure.DELEGATE_FIRST);
        closure.call();

        Duration total = horseEnvironmentAccessor.getDurationInEnvironment(
                EnvironmentType.OUTDOOR, duration.getDuration());
        return new APIDurationDto(total);
    }

    @Override
    public boolean isIndoors() {
        return horseEnvironmentAccessor.getCurrent() == EnvironmentType.INDOOR;
    }

    @Override
    public boolean isOutdoors() {
        return horseEnvironmentAccessor.getCurrent() == EnvironmentType.OUTDOOR;
    }

    @Override
    public String toString() {
        return getCurrent();
    }
}
