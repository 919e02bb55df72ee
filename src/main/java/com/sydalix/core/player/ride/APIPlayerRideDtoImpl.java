/*
 * Serves as the player's ride API view, handing out a ride-time view over the same accessor and
 * the last ride date when the accessor has one.
 */
package com.sydalix.core.player.ride;

import com.sydalix.api.common.APIPlayerLastRideTimeDto;
import com.sydalix.api.common.APIPlayerRideDto;
import com.sydalix.api.common.APIPlayerRideTimeDto;

import java.util.Date;
import java.util.Optional;

public class APIPlayerRideDtoImpl implements APIPlayerRideDto {
    private final PlayerRideTimeAccessor playerRideTimeAccessor;

    public APIPlayerRideDtoImpl(PlayerRideTimeAccessor playerRideTimeAccessor) {
        this.playerRideTimeAccessor = playerRideTimeAccessor;
    }

    @Override
    public APIPlayerRideTimeDto getTime() {
        return new APIPlayerRideTimeDtoImpl(playerRideTimeAccessor);
    }

    @Override
    public APIPlayerLastRideTimeDto getLast() {
        // When the accessor's Optional is empty, getLast returns null rather than a DTO, so
        // callers must check for null.
        Optional<Date> lastRideTime = playerRideTimeAccessor.getLastRideTime();

        return lastRideTime
                .map(APIPlayerLastRideTimeDtoImpl::new)
                .orElse(null);
    }
}
