package com.sydalix.core.world;

import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.core.player.ECPlayer;

/**
 * Common service for anything related to the world
 */
public interface WorldService {

    /**
     * Places a block of the given type that only this player sees; the result reports whether it
     * was set.
     */
    boolean setTempBlockForPlayer(ECPlayer player, BlockCoordinate blockCoordinate, String blockType);
}
