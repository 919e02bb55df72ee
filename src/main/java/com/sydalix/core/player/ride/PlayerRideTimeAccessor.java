/*
 * Reads ride log data for one wrapped player: total ride time, either overall or between two
 * dates, and the last ride date if one exists. The ride log session is a static injected field
 * shared by every accessor.
 */
package com.sydalix.core.player.ride;

import com.sydalix.cdi.Service;
import com.sydalix.common.Range;
import com.sydalix.core.horse.ridelog.HorseRideLogSession;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;

import java.time.Duration;
import java.util.Date;
import java.util.Optional;

public class PlayerRideTimeAccessor extends AbstractPlayerAccessor {
    @Service
    private static HorseRideLogSession horseRideLogSession;

    public PlayerRideTimeAccessor(CorePlayer player) {
        super(player);
    }

    public Duration getTotalRideTime() {
        return horseRideLogSession.getPlayersTotalRideTime(player);
    }

    /**
     * The range's lower bound is passed as the start date and its upper bound as the end date.
     */
    public Duration getTotalRideTime(Range<Date> dateRange) {
        return horseRideLogSession.getPlayersTotalRideTime(player, dateRange.getLowerBound(), dateRange.getUpperBound());
    }

    public Optional<Date> getLastRideTime() {
        return horseRideLogSession.getPlayersLastRideTime(player);
    }
}
