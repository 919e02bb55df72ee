/*
 * Answers when a horse was last ridden, optionally narrowed to one player, as a builder-style
 * query object: callers may call player first, then getTime, which dispatches to the horse's
 * HorseRideTimeAccessor. The player DTO is turned into a CorePlayer through the statically
 * injected PlayerTransformer only when getTime runs.
 */
package com.sydalix.core.horse.ridelog;

import com.sydalix.api.common.APIHorseLastRideTimeDto;
import com.sydalix.api.common.APIHorseLastRideTimeSearchDto;
import com.sydalix.api.common.APIPlayerDto;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.PlayerTransformer;

import java.util.Date;
import java.util.Optional;

public class APIHorseLastRideTimeSearchDtoImpl implements APIHorseLastRideTimeSearchDto {

    private final HorseRideTimeAccessor horseRideTimeAccessor;
    /**
     * Null means no player filter, and getTime then asks for the horse's last ride with anyone.
     */
    private APIPlayerDto player = null;
    @Service private static PlayerTransformer playerTransformer;

    public APIHorseLastRideTimeSearchDtoImpl(HorseRideTimeAccessor horseRideTimeAccessor) {
        this.horseRideTimeAccessor = horseRideTimeAccessor;
    }

    @Override
    public APIHorseLastRideTimeSearchDto player(APIPlayerDto player) {
        this.player = player;
        return this;
    }

    @Override
    public APIHorseLastRideTimeDto getTime() {
        if (player != null) {
            CorePlayer p = playerTransformer.fromDto(player);
            Optional<Date> lastTime = horseRideTimeAccessor.getLastRideTimeWithPlayer(p);
            // An empty Optional, meaning no matching ride log, becomes null rather than a DTO, so
            // callers must null-check the result.
            return lastTime.map(APIHorseLastRideTimeDtoImpl::new)
                           .orElse(null);
        }
        else {
            Optional<Date> lastTime = horseRideTimeAccessor.getLastRideTime();
            return lastTime.map(APIHorseLastRideTimeDtoImpl::new)
                           .orElse(null);
        }
    }
}
