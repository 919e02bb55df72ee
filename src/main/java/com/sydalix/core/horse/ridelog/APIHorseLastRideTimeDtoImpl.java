/*
 * Wraps a single ride timestamp for the API and derives the elapsed time since it on demand, so
 * getDurationSince and toString reflect the current clock on each call rather than a stored value.
 */
package com.sydalix.core.horse.ridelog;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIHorseLastRideTimeDto;
import com.sydalix.common.util.DateUtils;

import java.time.Duration;
import java.util.Date;

public class APIHorseLastRideTimeDtoImpl implements APIHorseLastRideTimeDto {


    private final Date date;

    public APIHorseLastRideTimeDtoImpl(Date date) {
        this.date = date;
    }

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public APIDurationDto getDurationSince() {
        Duration duration = DateUtils.durationSince(getDate());
        return new APIDurationDto(duration);
    }

    @Override
    public String toString() {
        return getDurationSince().toString();
    }
}
