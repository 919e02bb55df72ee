/*
 * Integer block position in a named world; the constructor rejects a null or empty world name.
 */
package com.sydalix.common.coordinate;

import java.io.Serializable;

public record BlockCoordinate(int x, int y, int z, String world) implements Serializable
{
    public BlockCoordinate(int x, int y, int z, String world)
    {
        if (world == null || world.isEmpty())
            throw new IllegalArgumentException("Must provide a world name");
        
        this.x = x;
        this.y = y;
        this.z = z;
        this.world = world;
    }
    
    /**
     * Drops y, keeping the x and z columns as a Point2D.
     */
    public Point2D getPoint()
    {
        return new Point2D(x, z);
    }
    
    public double distanceTo(BlockCoordinate coordinate)
    {
        // The world name is ignored
        
        final double xSquared = 
                Math.pow(Math.abs(x - coordinate.x()), 2);
        final double zSquared = 
                Math.pow(Math.abs(z - coordinate.z()), 2);
        // The horizontal distance is squared again and combined with the vertical delta, giving
        // the ordinary 3D Euclidean distance; x delta 3, z delta 4 and y delta 12 give 13.
        final double xzDistance = Math.sqrt(xSquared + zSquared);
        final double xzSquared = Math.pow(xzDistance, 2);
        final double ySquared =
                Math.pow(Math.abs(y - coordinate.y()), 2);
        
        return Math.sqrt(xzSquared + ySquared);
    }
}
