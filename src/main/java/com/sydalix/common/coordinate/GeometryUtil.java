/*
 * Parses a polygon from text of x,y pairs separated by semicolons into a closed Path2D: the first
 * pair starts the path, each later pair adds a line, and the path is closed back to the start.
 */
package com.sydalix.common.coordinate;

import java.awt.geom.Path2D;

public class GeometryUtil
{
    public static Path2D buildPathFromGeometryString(String geometry)
    {
        // A null string throws NullPointerException here, before the try block.
        if (geometry.isEmpty())
            throw new IllegalArgumentException("Empty geometry string provided");
        
        Path2D path2D = null;
        
        try
        {
            final String[] pointStrings = geometry.split(";");
            
            for (String pointString : pointStrings)
            {
                final String[] coordinates = pointString.split(",");
                if (coordinates.length != 2)
                    throw new IllegalArgumentException(String.format("Invalid geometry string provided: %s", geometry));
                
                // Example: "0,0;10,0;10,5" gives a closed triangle through those three points.
                final double x = Double.parseDouble(coordinates[0]);
                final double y = Double.parseDouble(coordinates[1]);
                
                if (path2D == null)
                {
                    path2D = new Path2D.Double();
                    path2D.moveTo(x, y);
                }
                else
                {
                    path2D.lineTo(x, y);
                }
            }

            // Reached when splitting yields no pairs, e.g. the input ";" splits into an empty
            // array.
            if (path2D == null)
                throw new IllegalArgumentException(String.format("No path could be built from the given geometry string: %s", geometry));

            path2D.closePath();
            
            return path2D;
        }
        catch (NumberFormatException ex)
        {
            throw new IllegalArgumentException(String.format("Invalid geometry string provided: %s", ex));
        }
    }
    
    private GeometryUtil() { }
}
