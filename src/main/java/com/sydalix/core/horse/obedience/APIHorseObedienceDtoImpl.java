/*
 * Exposes a horse's obedience percentage toward a given API player by converting the player DTO to
 * a core player and asking the wrapped obedience accessor.
 */
package com.sydalix.core.horse.obedience;

import com.sydalix.api.common.APIHorseObedienceDto;
import com.sydalix.api.common.APIPlayerDto;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.PlayerTransformer;

public class APIHorseObedienceDtoImpl implements APIHorseObedienceDto {
    private final HorseObedienceAccessor horseObedienceAccessor;

    @Service
    private static PlayerTransformer playerTransformer;

    public APIHorseObedienceDtoImpl(final HorseObedienceAccessor horseObedienceAccessor) {
        this.horseObedienceAccessor = horseObedienceAccessor;
    }

    @Override
    public double getPercentageWithPlayer(final APIPlayerDto player) {
        // The static transformer is injected as a service, so it must be in place before this
        // method is called.
        final var p = playerTransformer.fromDto(player);
        return horseObedienceAccessor.getObediencePercentage(p);
    }
}
