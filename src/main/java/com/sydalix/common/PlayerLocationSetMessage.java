/*
 * Serializable message carrying a player id, a world name, x/y/z coordinates and two rotation
 * angles. Every value is fixed in the constructor and only read afterwards.
 */
package com.sydalix.common;

import java.io.Serializable;

/**
 * Asks the server the player is on to move the player to the given location.
 */
public class PlayerLocationSetMessage implements Serializable {

    private final int playerId;
    private final double x;
    private final double y;
    private final double z;
    /**
     * The world travels as its name, not as an object.
     */
    private final String world;
    /**
     * The constructor takes rotationY before rotationX, so callers must pass the angles in that
     * order.
     */
    private final float rotationY;
    private final float rotationX;

    public PlayerLocationSetMessage(int playerId, double x, double y, double z, String world, float rotationY, float rotationX) {
        this.playerId = playerId;
        this.x = x;
        this.y = y;
        this.z = z;
        this.world = world;
        this.rotationY = rotationY;
        this.rotationX = rotationX;
    }

    public int getPlayerId() {
        return playerId;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public String getWorld() {
        return world;
    }

    public float getRotationY() {
        return rotationY;
    }

    public float getRotationX() {
        return rotationX;
    }
}
