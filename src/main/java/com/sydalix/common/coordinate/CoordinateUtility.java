/*
 * Converts coordinate records to and from comma-separated text whose fields follow record order:
 * x,y,z,world for Coordinate and BlockCoordinate, plus rotationY,rotationX for
 * DirectionalCoordinate. The serializers format each component with %s, giving the Java toString
 * form that the parse methods read back. A wrong field count, an unparsable number and a value
 * rejected by a record constructor all surface as IllegalArgumentException; null input gets
 * NullPointerException.
 */
package com.sydalix.common.coordinate;

import java.util.Objects;

public class CoordinateUtility
{
    public static DirectionalCoordinate deserializeDirectionalCoordinate(String directionalCoordinateString)
    {
        Objects.requireNonNull(directionalCoordinateString, "Must supply a directional coordinate string");
        
        try
        {
            // String.split drops trailing empty strings, so "1,2,3,w,4," still has six parts but
            // "1,2,3,w,4,,"-style endings can lose fields and fail the count check; a comma inside
            // the world name adds parts and also fails.
            final String[] parts = directionalCoordinateString.split(",");
            if (parts.length != 6)
            {
                throw new IllegalArgumentException(String.format(
                        "Invalid directional coordinate string: %s", directionalCoordinateString));
            }
            
            // Double.parseDouble trims surrounding whitespace; any parse failure jumps to the
            // catch below.
            final double x = Double.parseDouble(parts[0]);
            final double y = Double.parseDouble(parts[1]);
            final double z = Double.parseDouble(parts[2]);
            final String world = parts[3];
            // The text holds Y rotation before X, matching the record; the constructor then
            // requires X within -90..90.
            final float rotationY = Float.parseFloat(parts[4]);
            final float rotationX = Float.parseFloat(parts[5]);
            
            return new DirectionalCoordinate(x, y, z, world, rotationY, rotationX);
        }
        catch (NumberFormatException ex)
        {
            // Only NumberFormatException is wrapped here; the count-check exception and
            // constructor rejections propagate unchanged.
            throw new IllegalArgumentException(String.format(
                    "Error deserializing directional coordinate string: %s", directionalCoordinateString), ex);
        }
    }
    
    public static String serializeDirectionalCoordinate(DirectionalCoordinate directionalCoordinate)
    {
        Objects.requireNonNull(directionalCoordinate, "Must supply a directional coordinate");
        
        // Example: (1.0, 64.0, -3.5, w, 90.0, 0.0) serialises as 1.0,64.0,-3.5,w,90.0,0.0.
        return String.format("%s,%s,%s,%s,%s,%s", directionalCoordinate.x(), directionalCoordinate.y(), directionalCoordinate.z(), 
                directionalCoordinate.world(), directionalCoordinate.rotationY(), directionalCoordinate.rotationX());
    }
    
    public static Coordinate deserializeCoordinate(String coordinateString)
    {
        Objects.requireNonNull(coordinateString, "Must supply a coordinate string");
        
        try
        {
            final String[] parts = coordinateString.split(",");
            if (parts.length != 4)
            {
                throw new IllegalArgumentException(String.format(
                        "Invalid coordinate string: %s", coordinateString));
            }
            
            final double x = Double.parseDouble(parts[0]);
            final double y = Double.parseDouble(parts[1]);
            final double z = Double.parseDouble(parts[2]);
            final String world = parts[3];
            
            return new Coordinate(x, y, z, world);
        }
        catch (NumberFormatException ex)
        {
            throw new IllegalArgumentException(String.format(
                    "Error deserializing coordinate string: %s", coordinateString), ex);
        }
    }
    
    public static String serializeCoordinate(Coordinate coordinate)
    {
        Objects.requireNonNull(coordinate, "Must supply a coordinate");
        
        return String.format("%s,%s,%s,%s", coordinate.x(), coordinate.y(), coordinate.z(), coordinate.world());
    }
    
    public static BlockCoordinate deserializeBlockCoordinate(String blockCoordinateString)
    {
        Objects.requireNonNull(blockCoordinateString, "Must supply a block coordinate string");
        
        try
        {
            final String[] parts = blockCoordinateString.split(",");
            if (parts.length != 4)
            {
                throw new IllegalArgumentException(String.format(
                        "Invalid block coordinate string: %s", blockCoordinateString));
            }
            
            // Integer.parseInt does not trim, so a space after a comma fails here, whereas the
            // double fields in the other formats accept it.
            final int x = Integer.parseInt(parts[0]);
            final int y = Integer.parseInt(parts[1]);
            final int z = Integer.parseInt(parts[2]);
            final String world = parts[3];
            
            return new BlockCoordinate(x, y, z, world);
        }
        catch (NumberFormatException ex)
        {
            throw new IllegalArgumentException(String.format(
                    "Error deserializing block coordinate string: %s", blockCoordinateString), ex);
        }
    }
    
    public static String serializeBlockCoordinate(BlockCoordinate blockCoordinate)
    {
        Objects.requireNonNull(blockCoordinate, "Must supply a block coordinate");
        
        return String.format("%s,%s,%s,%s", blockCoordinate.x(), blockCoordinate.y(), blockCoordinate.z(), 
                blockCoordinate.world());
    }
    
    private CoordinateUtility() { }
}
