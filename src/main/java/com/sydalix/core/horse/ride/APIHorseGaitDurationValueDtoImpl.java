/*
 * Computes one gait's time in the accessor's current ride, either over the whole ride or over a
 * trailing window that a Groovy closure sets. A null gait stands for all time not spent halted.
 */
package com.sydalix.core.horse.ride;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIHorseGaitDurationValueDto;
import com.sydalix.core.horse.gait.HorseSubGait;

import groovy.lang.Closure;

import java.time.Duration;
import java.util.Optional;

public class APIHorseGaitDurationValueDtoImpl implements APIHorseGaitDurationValueDto {

    private final HorseSubGait gait;
    private final HorseCurrentRideAccessor horseCurrentRideAccessor;

    public APIHorseGaitDurationValueDtoImpl(HorseSubGait gait, HorseCurrentRideAccessor horseCurrentRideAccessor) {
        this.gait = gait;
        this.horseCurrentRideAccessor = horseCurrentRideAccessor;
    }

    @Override
    public APIDurationDto getDuration() {
        Optional<Duration> duration = horseCurrentRideAccessor.getDurationAtGait(gait);
        // Throws NoSuchElementException when no ride is active.
        return duration.map(APIDurationDto::new).orElseThrow();
    }

    @Override
    public APIDurationDto getDuration(Closure<?> closure) {
        APIDurationDto duration = new APIDurationDto();
        // Delegate and strategy must be set before call(): with DELEGATE_FIRST the closure's
        // unqualified names resolve on the duration object first, so the closure fills in the
        // window length that is read below.
        closure.setDelegate(duration);
        closure.setResolveStrategy(Closure.DELEGATE_FIRST);
        closure.call();
        Optional<Duration> gaitDuration = horseCurrentRideAccessor.getDurationAtGaitInPastDuration(gait, duration.getDuration());
        return gaitDuration.map(APIDurationDto::new).orElseThrow();
    }

    @Override
    public APIDurationDto duration(Closure<?> closure) {
        return getDuration(closure);
    }
}
