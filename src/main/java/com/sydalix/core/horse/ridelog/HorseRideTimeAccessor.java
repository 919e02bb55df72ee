/*
 * Binds ride-log queries to one horse: each method forwards the inherited horse's id, plus the
 * given player or date range, to the statically injected HorseRideLogSession and returns its
 * result unchanged. The range overloads unpack a Range into lower and upper bounds, which the
 * session uses as the start and end of the window.
 */
package com.sydalix.core.horse.ridelog;

import com.sydalix.cdi.Service;
import com.sydalix.common.Range;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;

import java.time.Duration;
import java.util.Date;
import java.util.Optional;

public class HorseRideTimeAccessor extends AbstractHorseAccessor {

    /**
     * Static, so every accessor instance shares one session.
     */
    @Service private static HorseRideLogSession horseRideLogSession;

    public HorseRideTimeAccessor(EQHorse horse) {
        super(horse);
    }

    public Duration getRideTimeWithPlayer(ECPlayer player) {
        return horseRideLogSession.getHorsesTotalRideTimeWithPlayer(horse.getId(), player);
    }

    public Duration getRideTimeWithPlayer(ECPlayer player, Range<Date> dateRange) {
        return horseRideLogSession.getHorsesTotalRideTimeWithPlayer(horse.getId(), player, dateRange.getLowerBound(), dateRange.getUpperBound());
    }

    public Optional<Date> getLastRideTimeWithPlayer(ECPlayer player) {
        return horseRideLogSession.getHorsesLastRideTimeWithPlayer(horse.getId(), player);
    }

    public Duration getTotalRideTime() {
        return horseRideLogSession.getHorsesTotalRideTime(horse.getId());
    }

    public Duration getTotalRideTime(Range<Date> dateRange) {
        return horseRideLogSession.getHorsesTotalRideTime(horse.getId(), dateRange.getLowerBound(), dateRange.getUpperBound());
    }

    public Optional<Date> getLastRideTime() {
        return horseRideLogSession.getHorsesLastRideTime(horse.getId());
    }
}
