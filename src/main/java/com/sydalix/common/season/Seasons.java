/*
 * Maps a point in time to a Season. It divides milliseconds since the epoch into consecutive
 * 21-day slots, cycles through the SeasonType values in declaration order, and builds the matching
 * subclass.
 */
package com.sydalix.common.season;

import java.time.Duration;
import java.util.Date;

public class Seasons {
    /**
     * One season lasts 21 days, which is 1,814,400,000 ms; Season uses this same constant to size
     * its start and end times.
     */
    static final long MILLIS_IS_SEASON = Duration.ofDays(21).toMillis();

    private SeasonMeta getSeasonMetaForTime(Date time) {
        int seasonIndexSinceEpoch = getSeasonIndexForTime(time);
        // For example, 50 days after the epoch is slot 2 (50 / 21 rounded down), giving type index
        // 2, which is AUTUMN; slot 4 wraps back to 0, which is SPRING.
        int seasonTypeIndex = seasonIndexSinceEpoch % 4;
        SeasonType type = SeasonType.values()[seasonTypeIndex];

        return new SeasonMeta(seasonIndexSinceEpoch, type);
    }

    private int getSeasonIndexForTime(Date time) {
        // Integer division floors the position for non-negative times, so every millisecond in a
        // slot maps to the same index.
        return (int) (time.getTime() / MILLIS_IS_SEASON);
    }

    public Season getCurrentSeason() {
        // Reads the system clock at call time, so successive calls can return different seasons.
        return getSeasonAtTime(new Date());
    }

    public Season getSeasonAtTime(Date time) {
        SeasonMeta seasonMeta = getSeasonMetaForTime(time);

        // The switch covers every SeasonType constant, so it needs no default branch.
        return switch (seasonMeta.type()) {
            case SPRING -> new Spring(seasonMeta);
            case SUMMER -> new Summer(seasonMeta);
            case AUTUMN -> new Autumn(seasonMeta);
            case WINTER -> new Winter(seasonMeta);
        };
    }
}
