/*
 * Exposes a horse's wormer state to scripts by forwarding each call to a HorseWormerAccessor.
 * Optional durations from the accessor come back as APIDurationDto values, or null when empty.
 * worm runs a script closure against a fresh APIDurationDto so the script can fill in the
 * duration, then passes that duration to the accessor.
 */
package com.sydalix.core.horse.wormer;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIHorseWormerDto;

import groovy.lang.Closure;

import java.time.Duration;
import java.util.Optional;

/**
 * Implementation of the {@link APIHorseWormerDto} interface. Provides access to horse wormer.
 */
public class APIHorseWormerDtoImpl implements APIHorseWormerDto {

    private final HorseWormerAccessor horseWormerAccessor;

    public APIHorseWormerDtoImpl(HorseWormerAccessor horseWormerAccessor) {
        this.horseWormerAccessor = horseWormerAccessor;
    }

    @Override
    public boolean isWormed() {
        return this.horseWormerAccessor.isWormed();
    }

    @Override
    public void worm(Closure<?> closure) {
        APIDurationDto duration = new APIDurationDto();
        // The closure runs against a new duration object each call, so nothing carries over
        // between worm calls.
        closure.setDelegate(duration);
        // With DELEGATE_FIRST, unqualified names in the closure resolve on the duration object
        // before the closure's owner.
        closure.setResolveStrategy(Closure.DELEGATE_FIRST);
        closure.call();

        // The duration is read only after the closure has run, so it holds whatever the script
        // set.
        this.horseWormerAccessor.worm(duration.getDuration());
    }

    @Override
    public APIDurationDto getDurationSince() {
        Optional<Duration> duration = this.horseWormerAccessor.getDurationSinceWormed();
        // An empty Optional becomes null, not an empty duration object.
        return duration.map(APIDurationDto::new).orElse(null);
    }

    @Override
    public APIDurationDto getDurationUntilExpiry() {
        Optional<Duration> duration = this.horseWormerAccessor.getDurationUntilExpiry();
        return duration.map(APIDurationDto::new).orElse(null);
    }
}
