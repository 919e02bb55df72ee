/*
 * Exposes the accessor's current ride as an API view. Every getter reads the accessor at call
 * time, so values follow the live ride rather than a snapshot taken when this object was built.
 */
package com.sydalix.core.horse.ride;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIHorseCurrentRideDto;
import com.sydalix.api.common.APIHorseGaitDurationDto;
import com.sydalix.api.common.APIPlayerDto;
import com.sydalix.core.player.APIPlayerDtoImpl;
import com.sydalix.core.player.ECPlayer;

import java.time.Duration;
import java.util.Date;
import java.util.Optional;

@SuppressWarnings("NullableProblems")
public class APIHorseCurrentRideDtoImpl implements APIHorseCurrentRideDto {

    private final HorseCurrentRideAccessor horseCurrentRideAccessor;

    public APIHorseCurrentRideDtoImpl(HorseCurrentRideAccessor horseCurrentRideAccessor) {
        this.horseCurrentRideAccessor = horseCurrentRideAccessor;
    }

    @Override
    public Date getStartTime() {
        // Throws NoSuchElementException when no ride is active, because the accessor returns an
        // empty Optional then.
        return horseCurrentRideAccessor.getStartTimeOfRide().orElseThrow();
    }

    @Override
    public APIDurationDto getDuration() {
        Optional<Duration> duration = horseCurrentRideAccessor.getTotalDurationOfRide();
        // The same rule as the start time applies: with no active ride this throws rather than
        // returning a zero duration.
        return duration.map(APIDurationDto::new).orElseThrow();
    }

    @Override
    public APIHorseGaitDurationDto getGaits() {
        return new APIHorseGaitDurationDtoImpl(horseCurrentRideAccessor);
    }

    @Override
    public APIPlayerDto getPlayer() {
        // Unlike the other getters, this returns null instead of throwing when no player is set.
        return horseCurrentRideAccessor.getPlayer().map(ECPlayer::getCorePlayer).map(APIPlayerDtoImpl::new).orElse(null);
    }

}
