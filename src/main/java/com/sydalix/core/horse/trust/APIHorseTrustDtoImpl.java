/*
 * Presents a horse's trust as a map keyed by API player DTO. Each lookup converts the DTO to a
 * core player and builds a fresh per-player trust view on each call.
 */
package com.sydalix.core.horse.trust;

import com.sydalix.api.common.APIHorsePlayerTrustDto;
import com.sydalix.api.common.APIHorseTrustDto;
import com.sydalix.api.common.APIPlayerDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.PlayerTransformer;

public class APIHorseTrustDtoImpl extends MapAdapter<APIPlayerDto, APIHorsePlayerTrustDto> implements APIHorseTrustDto {
    private final HorseTrustAccessor horseTrustAccessor;

    @Service
    private static PlayerTransformer playerTransformer;

    public APIHorseTrustDtoImpl(HorseTrustAccessor horseTrustAccessor) {
        this.horseTrustAccessor = horseTrustAccessor;
    }

    @Override
    public APIHorsePlayerTrustDto get(Object key) {
        if (key instanceof APIPlayerDto player) {
            CorePlayer ecPlayer = playerTransformer.fromDto(player);
            return new APIHorsePlayerTrustDtoImpl(horseTrustAccessor, ecPlayer);
        }

        // Any key that is not an APIPlayerDto throws IllegalArgumentException; a null key fails
        // the pattern match and then throws NullPointerException from getClass.
        throw new IllegalArgumentException(String.format("Invalid object provided: %s", key.getClass().getName()));
    }
}
