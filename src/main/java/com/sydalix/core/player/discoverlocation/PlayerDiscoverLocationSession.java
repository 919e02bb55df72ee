/*
 * Turns a player's position into current and newly found locations, and tells whether a player has
 * found a location.
 */
package com.sydalix.core.player.discoverlocation;

import com.sydalix.common.ECLevel;
import com.sydalix.core.player.ECPlayer;

public interface PlayerDiscoverLocationSession {
    LocationMoveResponse processLocationMove(double x, double y, double z, ECLevel level, ECPlayer player);
    boolean hasPlayerFoundLocation(ECPlayer player, int locationId);
}
