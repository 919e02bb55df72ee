/*
 * Groups the ride-related queries for one horse: getTime and getLast each build a fresh search
 * object over the horse's ride-time accessor, so builder settings never carry over between calls,
 * and getCurrent exposes the ride in progress.
 */
package com.sydalix.core.horse.ridelog;

import com.sydalix.api.common.APIHorseCurrentRideDto;
import com.sydalix.api.common.APIHorseLastRideTimeSearchDto;
import com.sydalix.api.common.APIHorseRideDto;
import com.sydalix.api.common.APIHorseRideTimeSearchDto;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.ride.APIHorseCurrentRideDtoImpl;

public class APIHorseRideDtoImpl implements APIHorseRideDto {


    private final EQHorse horse;

    public APIHorseRideDtoImpl(EQHorse horse) {
        this.horse = horse;
    }

    @Override
    public APIHorseRideTimeSearchDto getTime() {
        return new APIHorseRideTimeSearchDtoImpl(horse.getRideTime());
    }

    @Override
    public APIHorseLastRideTimeSearchDto getLast() {
        return new APIHorseLastRideTimeSearchDtoImpl(horse.getRideTime());
    }

    @Override
    public APIHorseCurrentRideDto getCurrent() {
        // Returns null instead of an empty DTO when the horse is not currently being ridden.
        if (horse.getCurrentRide().hasCurrentRide()) {
            return new APIHorseCurrentRideDtoImpl(horse.getCurrentRide());
        }
        else {
            return null;
        }
    }
}
