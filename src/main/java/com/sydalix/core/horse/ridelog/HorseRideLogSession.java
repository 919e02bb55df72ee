/*
 * Declares the ride-log operations: recording a finished ride, and querying total ride time or
 * last ride time by horse, by player or by both, with optional start and end bounds on the totals.
 */
package com.sydalix.core.horse.ridelog;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;

import java.time.Duration;
import java.util.Date;
import java.util.Optional;

public interface HorseRideLogSession {

    void logHorseRide(EQHorse horse, ECPlayer player, Date startTime, Date endTime);

    Duration getHorsesTotalRideTime(int id);

    Duration getHorsesTotalRideTime(int id, Date startTime, Date endTime);

    Duration getPlayersTotalRideTime(ECPlayer player);

    Duration getPlayersTotalRideTime(ECPlayer player, Date startTime, Date endTime);

    Duration getHorsesTotalRideTimeWithPlayer(int horseId, ECPlayer player);

    Duration getHorsesTotalRideTimeWithPlayer(int horseId, ECPlayer player, Date startTime, Date endTime);

    /**
     * Empty when no ride has been logged for the horse.
     */
    Optional<Date> getHorsesLastRideTime(int id);

    Optional<Date> getPlayersLastRideTime(ECPlayer player);

    Optional<Date> getHorsesLastRideTimeWithPlayer(int horseId, ECPlayer player);
}
