/*
 * Reads and updates the wormer date and expiry on the horse held by the base accessor. A horse
 * counts as wormed when it has a wormer date and either no expiry or an expiry still in the
 * future. worm stamps the current time, sets the expiry, then saves. Both duration queries return
 * empty when their date is missing.
 */
package com.sydalix.core.horse.wormer;

import com.sydalix.cdi.Service;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseSession;

import java.time.Duration;
import java.util.Date;
import java.util.Optional;

/**
 * Accessor class for horse wormer.
 */
public class HorseWormerAccessor extends AbstractHorseAccessor {

    @Service
    private static HorseSession horseSession;

    public HorseWormerAccessor(EQHorse horse) {
        super(horse);
    }


    public boolean isWormed() {
        // No wormer date means not wormed, even if an expiry is set.
        if (this.horse.getWormerDate() == null) {
            return false;
        }

        // A wormer date with no expiry counts as wormed with no end.
        if (this.horse.getWormerExpiry() == null) {
            return true;
        }

        return DateUtils.isInFuture(this.horse.getWormerExpiry());
    }

    public void worm(Duration duration) {
        // The same instant is both the wormer date and the base for the expiry, so the expiry is
        // exactly the duration after it.
        Date date = new Date();
        this.horse.setWormerDate(date);

        Date expiry = DateUtils.futureDurationOffset(date, duration);
        this.horse.setWormerExpiry(expiry);
        // save is called once, after both fields are set.
        this.horse.save();
    }

    public Optional<Duration> getDurationSinceWormed() {
        Date wormDate = this.horse.getWormerDate();

        if (wormDate == null) {
            return Optional.empty();
        }

        // ofNullable turns a null result from DateUtils into an empty Optional.
        return Optional.ofNullable(DateUtils.durationSince(wormDate));
    }

    public Optional<Duration> getDurationUntilExpiry() {
        Date expiry = this.horse.getWormerExpiry();

        if (expiry == null) {
            return Optional.empty();
        }

        return Optional.ofNullable(DateUtils.durationUntil(expiry));
    }
}
