/*
 * Models one season window on a fixed grid counted from the epoch. The constructor turns a season
 * index into start and end Dates, and the other methods measure elapsed and remaining time against
 * those bounds through DateUtils. Subclasses supply only the type and the visitor dispatch.
 */
package com.sydalix.common.season;

import com.sydalix.common.util.DateUtils;

import java.time.Duration;
import java.util.Date;

public abstract class Season {
    private final Date startTime;
    private final Date endTime;

    protected Season(SeasonMeta seasonMeta) {
        // Index 2 starts at 2 × 1,814,400,000 ms (two 21-day seasons), which is 3,628,800,000 ms
        // after the epoch, and it ends exactly one season later.
        long startTimeMillis = Seasons.MILLIS_IS_SEASON * seasonMeta.seasonIndex();
        long endTimeMillis = startTimeMillis + Seasons.MILLIS_IS_SEASON;
        this.startTime = new Date(startTimeMillis);
        this.endTime = new Date(endTimeMillis);
    }

    public abstract SeasonType getType();
    public abstract <T> T accept(SeasonVisitor<T> visitor);

    public final Date getStartTime() {
        return startTime;
    }

    public final Date getEndTime() {
        return endTime;
    }

    public final Duration getDurationSinceStart() {
        return DateUtils.durationSince(getStartTime());
    }

    public final Duration getDurationUntilEnd() {
        return DateUtils.durationUntil(getEndTime());
    }

    public final float getPercentageThroughSeason() {
        // Divides elapsed milliseconds by the season length, so the result is a fraction and not a
        // 0 to 100 value; 10.5 days into a 21-day season gives 0.5.
        return ((float) getDurationSinceStart().toMillis()) / Seasons.MILLIS_IS_SEASON;
    }

}
