/*
 * Exposes a horse's stall rest to the API layer by delegating to a HorseStallRestAccessor, turning
 * empty Optional durations into null and wrapping Duration values in APIDurationDto. A duration
 * can be set directly or through a Groovy closure that fills a fresh APIDurationDto, and the
 * accessor may then ignore it.
 */
package com.sydalix.core.horse.stallrest;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIHorseStallRestDto;

import groovy.lang.Closure;

import java.time.Duration;
import java.util.Optional;

public class APIHorseStallRestDtoImpl implements APIHorseStallRestDto {

    private final HorseStallRestAccessor horseStallRestAccessor;

    public APIHorseStallRestDtoImpl(final HorseStallRestAccessor horseStallRestAccessor) {
        this.horseStallRestAccessor = horseStallRestAccessor;
    }

    @Override
    public APIDurationDto getDurationSinceStart() {
        Optional<Duration> durationOptional = horseStallRestAccessor.getDurationSinceStart();
        // Null means no end date is set or it has already passed, so callers must check for it.
        return durationOptional.map(APIDurationDto::new).orElse(null);
    }

    @Override
    public APIDurationDto getDurationLeft() {
        Optional<Duration> durationOptional = horseStallRestAccessor.getDurationLeft();
        return durationOptional.map(APIDurationDto::new).orElse(null);
    }

    @Override
    public void setDurationLeft(APIDurationDto durationLeft) {
        // A null argument fails here with a NullPointerException before the accessor is reached.
        horseStallRestAccessor.setStallRestForDuration(durationLeft.getDuration());
    }

    @Override
    public void set(Closure<?> config) {
        APIDurationDto duration = new APIDurationDto();
        config.setDelegate(duration);
        // DELEGATE_FIRST resolves names inside the closure against the new APIDurationDto before
        // the closure's owner, so the script fills in that object.
        config.setResolveStrategy(Closure.DELEGATE_FIRST);
        config.call();
        setDurationLeft(duration);
    }

    @Override
    public boolean getActive() {
        return horseStallRestAccessor.isActive();
    }

    @Override
    public void end() {
        horseStallRestAccessor.end();
    }
}
