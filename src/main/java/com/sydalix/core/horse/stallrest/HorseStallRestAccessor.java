/*
 * Reads and writes a horse's stall rest window, stored as start and end dates on the horse, and
 * derives from them whether rest is active and how much time has passed or remains. Rest counts as
 * active only while the end date is set and not in the past, and both setting and ending save the
 * horse immediately.
 */
package com.sydalix.core.horse.stallrest;

import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;

import java.time.Duration;
import java.util.Date;
import java.util.Optional;

/**
 * This is a thin wrapper around stall rest functionality that attempt to provide ease of use
 * and does not require large amounts of boilerplate
 */
public class HorseStallRestAccessor extends AbstractHorseAccessor {

    public HorseStallRestAccessor(final EQHorse horse) {
        super(horse);
    }

    public Optional<Duration> getDurationSinceStart() {
        if (isActive()) {
            return Optional.ofNullable(DateUtils.durationSince(horse.getStallRestStart()));
        }
        return Optional.empty();
    }

    public Optional<Duration> getDurationLeft() {
        Date stallRestEnd = horse.getStallRestEnd();
        if (stallRestEnd == null) {
            return Optional.empty();
        }
        if (DateUtils.isInPast(stallRestEnd)) {
            return Optional.empty();
        }
        return Optional.of(DateUtils.durationUntil(stallRestEnd));
    }

    public void setStallRestForDuration(final Duration duration) {
        Date newStallRestEnd = DateUtils.futureDurationOffset(duration);
        Date currentStallRestEnd = horse.getStallRestEnd();
        // Rest can only be extended this way: if the existing end is after the new one, nothing is
        // saved. For example, with 5 days left, a 2-day request changes nothing.
        if (currentStallRestEnd != null && currentStallRestEnd.after(newStallRestEnd)) {
            return;
        }

        // The start is reset to now even when an active rest is extended, so getDurationSinceStart
        // measures from the latest extension.
        horse.setStallRestStart(new Date());
        horse.setStallRestEnd(newStallRestEnd);
        horse.save();
    }

    public boolean isActive() {
        return getDurationLeft().isPresent();
    }

    public void end() {
        horse.setStallRestStart(null);
        horse.setStallRestEnd(null);
        horse.save();
    }
}
