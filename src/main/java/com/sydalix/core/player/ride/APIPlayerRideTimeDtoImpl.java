/*
 * Exposes a player's total ride time, either overall or limited to a date range. The range can be
 * given as two dates or through a Groovy configuration closure. Each variant asks the accessor for
 * a Duration and wraps it in a value DTO. The closure variant first runs the closure against a
 * fresh config details object, then reads its start and end times.
 */
package com.sydalix.core.player.ride;

import com.sydalix.api.common.APIPlayerRideTimeConfigDetails;
import com.sydalix.api.common.APIPlayerRideTimeDto;
import com.sydalix.api.common.APIPlayerRideTimeValueDto;
import com.sydalix.common.Range;

import groovy.lang.Closure;

import java.time.Duration;
import java.util.Date;

public class APIPlayerRideTimeDtoImpl implements APIPlayerRideTimeDto {
    private final PlayerRideTimeAccessor playerRideTimeAccessor;

    public APIPlayerRideTimeDtoImpl(PlayerRideTimeAccessor playerRideTimeAccessor) {
        this.playerRideTimeAccessor = playerRideTimeAccessor;
    }

    @Override
    public APIPlayerRideTimeValueDto getTotal() {
        Duration duration = playerRideTimeAccessor.getTotalRideTime();
        return new APIPlayerRideTimeValueDtoImpl(duration);
    }

    /**
     * The closure runs before the range is built, so the start and end times it assigns become the
     * range bounds. Any time it leaves unset keeps whatever value the new config details object
     * starts with.
     */
    @Override
    public APIPlayerRideTimeValueDto getTotal(Closure<?> config) {
        APIPlayerRideTimeConfigDetails configDetails = getConfigDetails(config);
        Duration duration = playerRideTimeAccessor.getTotalRideTime(Range.of(configDetails.getStartTime(),
                configDetails.getEndTime()));
        return new APIPlayerRideTimeValueDtoImpl(duration);
    }

    /**
     * Both dates go straight into Range.of, so any ordering or null handling is left to Range and
     * the ride log session.
     */
    @Override
    public APIPlayerRideTimeValueDto getTotal(Date startTime, Date endTime) {
        Duration duration = playerRideTimeAccessor.getTotalRideTime(Range.of(startTime, endTime));
        return new APIPlayerRideTimeValueDtoImpl(duration);
    }

    private APIPlayerRideTimeConfigDetails getConfigDetails(Closure<?> config) {
        // Setting the delegate and a delegate-first strategy before calling is what routes the closure's
        // property assignments to this object.
        APIPlayerRideTimeConfigDetails configDetails = new APIPlayerRideTimeConfigDetails();
        config.setDelegate(configDetails);
        config.setResolveStrategy(Closure.DELEGATE_FIRST);

        // Calling the closure fills in the config details object, and the closure's own return
        // value is discarded.
        config.call();

        return configDetails;
    }
}
