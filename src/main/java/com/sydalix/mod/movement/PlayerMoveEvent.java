/*
 * Carries a player's move from one coordinate to the next through the Forge event bus. Because it
 * is cancelable, a listener can veto the move, and the code that posts it decides what cancelling
 * does.
 */
package com.sydalix.mod.movement;

import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.mod.player.OnlinePlayer;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class PlayerMoveEvent extends Event {

    /**
     * All three values are final and set only in the constructor, so listeners can read the move
     * but cannot change it.
     */
    private final OnlinePlayer player;
    private final Coordinate lastLocation;
    private final Coordinate nextLocation;

    public PlayerMoveEvent(OnlinePlayer player, Coordinate lastLocation, Coordinate nextLocation) {
        this.player = player;
        this.lastLocation = lastLocation;
        this.nextLocation = nextLocation;
    }

    public OnlinePlayer getPlayer() {
        return player;
    }

    public Coordinate getLastLocation() {
        return lastLocation;
    }

    public Coordinate getNextLocation() {
        return nextLocation;
    }

}
