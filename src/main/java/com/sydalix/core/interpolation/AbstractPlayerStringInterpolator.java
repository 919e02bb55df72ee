/*
 * Gives every template evaluated through this interpolator a "player" variable, built as a new DTO
 * from the held player's core player on each execute call.
 */
package com.sydalix.core.interpolation;

import com.sydalix.core.player.APIPlayerDtoImpl;
import com.sydalix.core.player.ECPlayer;

import java.util.Map;

public abstract class AbstractPlayerStringInterpolator<T extends ECPlayer> extends StringInterpolator {
    protected final T player;

    protected AbstractPlayerStringInterpolator(T player) {
        this.player = player;
    }

    @Override
    protected void addCoreVariables(Map<String, Object> coreVariables) {
        // Runs before additional variables are added, so a subclass that also adds "player" in
        // addAdditionalVariables makes execute throw IllegalArgumentException.
        coreVariables.put("player", new APIPlayerDtoImpl(player.getCorePlayer()));
    }
}
