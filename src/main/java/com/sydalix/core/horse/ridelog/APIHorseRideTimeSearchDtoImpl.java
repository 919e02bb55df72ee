/*
 * Computes how long a horse has been ridden, optionally narrowed to one player and to a time
 * window, through chained setters followed by getDuration. Each setter mutates this object and
 * returns it, so settings accumulate until read; getDuration wraps the window in a Range and hands
 * it to HorseRideTimeAccessor, which passes its bounds on to the ride-log session.
 */
package com.sydalix.core.horse.ridelog;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIHorseRideTimeSearchDto;
import com.sydalix.api.common.APIPlayerDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.Range;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.PlayerTransformer;

import java.time.Duration;
import java.util.Date;

public class APIHorseRideTimeSearchDtoImpl implements APIHorseRideTimeSearchDto {

    private final HorseRideTimeAccessor horseRideTimeAccessor;
    private APIPlayerDto player = null;
    /**
     * Both bounds default to null, meaning no window was set on that side.
     */
    private Date startTime = null;
    private Date endTime = null;
    @Service private static PlayerTransformer playerTransformer;

    public APIHorseRideTimeSearchDtoImpl(HorseRideTimeAccessor horseRideTimeAccessor) {
        this.horseRideTimeAccessor = horseRideTimeAccessor;
    }

    @Override
    public APIHorseRideTimeSearchDto player(APIPlayerDto player) {
        this.player = player;
        return this;
    }

    @Override
    public APIHorseRideTimeSearchDto startTime(Date startTime) {
        this.startTime = startTime;
        return this;
    }

    @Override
    public APIHorseRideTimeSearchDto endTime(Date endTime) {
        this.endTime = endTime;
        return this;
    }



    @Override
    public APIDurationDto getDuration() {
        if (player != null) {
            CorePlayer p = playerTransformer.fromDto(player);
            Duration duration = horseRideTimeAccessor.getRideTimeWithPlayer(p, Range.of(startTime, endTime));
            return new APIDurationDto(duration);
        }
        else {
            Duration duration = horseRideTimeAccessor.getTotalRideTime(Range.of(startTime, endTime));
            return new APIDurationDto(duration);
        }
    }

    @Override
    public String toString() {
        // toString runs the full duration query on every call, so logging this object triggers a
        // ride-log lookup.
        return getDuration().toString();
    }
}
