/*
 * Declares reading and setting a player's directional location, each available by numeric player
 * id or by the player object.
 */
package com.sydalix.core.player.location;

import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.core.player.ECPlayer;

import java.util.Optional;

public interface PlayerLocationService {
    Optional<DirectionalCoordinate> getPlayersLocation(int playerId);

    Optional<DirectionalCoordinate> getPlayersLocation(ECPlayer player);

    void setPlayersLocation(int playerId, DirectionalCoordinate coordinate);

    void setPlayersLocation(ECPlayer player, DirectionalCoordinate coordinate);
}
