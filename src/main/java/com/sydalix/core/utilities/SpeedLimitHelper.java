/*
 * Looks up a player's current speed limit by id in the shared speed limit cache. An empty Optional
 * comes straight from the cache.
 */
package com.sydalix.core.utilities;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.SpeedLimitCache;

import java.util.Optional;

public class SpeedLimitHelper {
    
    /**
     * Taken once at class load from the cache's singleton, not injected.
     */
    private static final SpeedLimitCache speedLimitCache = SpeedLimitCache.getInstance();

    public static Optional<Float> getSpeedLimit(ECPlayer player) {
        return speedLimitCache.getCurrentSpeedLimit(player.getId());
    }

    private SpeedLimitHelper() {}

}
