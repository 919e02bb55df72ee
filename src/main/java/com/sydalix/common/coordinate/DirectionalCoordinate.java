/*
 * Position plus facing in a named world; the constructor requires a non-empty world name and a
 * rotationX within -90..90 inclusive, and leaves rotationY unchecked.
 */
package com.sydalix.common.coordinate;

import java.io.Serializable;

/**
 * Coordinate with X and Y rotation
 */
public record DirectionalCoordinate(double x, double y, double z, String world, float rotationY, float rotationX) implements Serializable
{
    public DirectionalCoordinate(double x, double y, double z, String world, float rotationY, float rotationX)
    {
        if (world == null || world.isEmpty())
            throw new IllegalArgumentException("Must provide a world name");
        
        if (rotationX < -90 || rotationX > 90)
            throw new IllegalArgumentException(String.format("X rotation must be in the range -90 to 90. Value is %s", rotationX));
        
        this.x = x;
        this.y = y;
        this.z = z;
        this.world = world;
        this.rotationY = rotationY;
        this.rotationX = rotationX;
    }
    
    public Point2D getPoint()
    {
        // Truncates x and z toward zero, dropping y and both rotations.
        return new Point2D((int) x, (int) z);
    }
}
