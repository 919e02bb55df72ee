/*
 * Double-precision position in a named world; the constructor rejects a null or empty world name.
 */
package com.sydalix.common.coordinate;

import java.io.Serializable;

public record Coordinate(double x, double y, double z, String world) implements Serializable
{
    public Coordinate(double x, double y, double z, String world)
    {
        if (world == null || world.isEmpty())
            throw new IllegalArgumentException("Must provide a world name");
        
        this.x = x;
        this.y = y;
        this.z = z;
        this.world = world;
    }
    
    public Point2D getPoint()
    {
        // The casts truncate toward zero, so x = -0.5 maps to 0, not -1.
        return new Point2D((int) x, (int) z);
    }
    
    public double distanceTo(Coordinate other)
    {
        // The world name is ignored
        
        final double xDelta = Math.abs(x - other.x);
        final double yDelta = Math.abs(y - other.y);
        final double zDelta = Math.abs(z - other.z);
        // Combines x and y first, then z; the result is the ordinary 3D Euclidean distance.
        final double xy = Math.sqrt(xDelta * xDelta + yDelta * yDelta);
        return Math.sqrt(xy * xy + zDelta * zDelta);
    }
}
