/*
 * Holds a player's location state. A remembered last coordinate is kept only in this object, while
 * the current position is read from and written to PlayerLocationService.
 */
package com.sydalix.core.player.location;

import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;

import java.util.Optional;

public class PlayerLocationAccessor extends AbstractPlayerAccessor {
    /**
     * Null until setLast is called. Teleport and getCurrent never change it, so the last and
     * current locations can differ.
     */
    private Coordinate location = null;

    @Service
    private static PlayerLocationService playerLocationService;

    public PlayerLocationAccessor(CorePlayer player) {
        super(player);
    }

    /**
     * Returns empty when no last location has been set.
     */
    public Optional<Coordinate> getLast() {
        return Optional.ofNullable(location);
    }

    public void setLast(Coordinate location) {
        this.location = location;
    }

    public Optional<DirectionalCoordinate> getCurrent() {
        return playerLocationService.getPlayersLocation(player);
    }

    public void teleport(DirectionalCoordinate coordinate) {
        playerLocationService.setPlayersLocation(player, coordinate);
    }
}
