/*
 * Wraps a player's last ride date for the API, computing the time elapsed since that date whenever
 * it is asked.
 */
package com.sydalix.core.player.ride;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIPlayerLastRideTimeDto;
import com.sydalix.common.util.DateUtils;

import java.time.Duration;
import java.util.Date;

public class APIPlayerLastRideTimeDtoImpl implements APIPlayerLastRideTimeDto {
    private final Date date;

    public APIPlayerLastRideTimeDtoImpl(Date date) {
        this.date = date;
    }

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public APIDurationDto getDurationSince() {
        // The duration is measured at call time, so repeated calls and toString give growing
        // values for the same stored date.
        Duration duration = DateUtils.durationSince(getDate());
        return new APIDurationDto(duration);
    }

    @Override
    public String toString() {
        return getDurationSince().toString();
    }
}
