/*
 * Static helpers that build Area2D values: intersections, inclusive point grids, bounding boxes
 * and areas around a point. transformAreasToFit uses buildEnclosingArea to move a set of areas to
 * the origin and scale them toward a target size.
 */
package com.sydalix.common.coordinate;

import java.util.ArrayList;
import java.util.List;

public class AreaUtility
{
    public static Area2D createIntersection(Area2D area1, Area2D area2)
    {
        final int x1 = Math.max(area1.x1(), area2.x1());
        final int x2 = Math.min(area1.x2(), area2.x2());
        final int z1 = Math.max(area1.z1(), area2.z1());
        final int z2 = Math.min(area1.z2(), area2.z2());
        
        // Example: x ranges 0..5 and 3..9 give 3..5; when the larger lower bound exceeds the
        // smaller upper bound the areas are disjoint. Areas that only touch on an edge give a
        // zero-width intersection.
        if (x1 > x2 || z1 > z2)
            throw new IllegalArgumentException("Provided areas do no intersect");
        
        return new Area2D(x1, x2, z1, z2);
    }
    
    public static List<Point2D> listOfPointsInArea(Area2D area)
    {
        // Bounds are inclusive, so the loops add (width+1)*(height+1) points; size() is only a
        // starting capacity and the list grows as needed.
        final List<Point2D> points = new ArrayList<>(area.size());
        
        for (int x = area.x1(); x <= area.x2(); x++)
        {
            for (int z = area.z1(); z <= area.z2(); z++)
            {
                points.add(new Point2D(x, z));
            }
        }
        
        return points;
    }
    
    public static Area2D createAreaFromPointAndRadius(Point2D point, int radius)
    {
        if (radius < 0)
            throw new IllegalArgumentException("Radius cannot be negative");
        
        // The lower bounds reach one further than the upper ones: point (10,10) with radius 2
        // gives x 7..12 and z 7..12.
        final int x1 = point.x() - radius - 1;
        final int x2 = point.x() + radius;
        final int z1 = point.z() - radius - 1;
        final int z2 = point.z() + radius;
        return new Area2D(x1, x2, z1, z2);
    }
    
    /**
     * Shifts every area so the enclosing area starts at 0,0, then scales by the ratio from one
     * axis only. That axis is x when width over the enclosing width is the smaller ratio, otherwise z.
     */
    public static List<Area2D> transformAreasToFit(List<Area2D> areas, int width, int height)
    {
        final Area2D enclosingArea = buildEnclosingArea(areas);
        final int xOffset = -enclosingArea.x1();
        final int zOffset = -enclosingArea.z1();
        final float scaleFactor;
        
        // Compares width/enclosingWidth with height/enclosingHeight by cross-multiplying in long,
        // avoiding division and int overflow. Example: enclosing 200x100 into 100x100 gives
        // 100*100 <= 100*200, so the x ratio 0.5 is used.
        if ((long) width * (enclosingArea.z2() + zOffset) <= (long) height * (enclosingArea.x2() + xOffset))
        {
            scaleFactor = (float) ((double) width / (enclosingArea.x2() + xOffset));
        }
        else
        {
            scaleFactor = (float) ((double) height / (enclosingArea.z2() + zOffset));
        }
        
        // Shifting comes before scaling so the scale is applied relative to the enclosing corner;
        // transformScale truncates each bound toward zero.
        return areas.stream()
                .map(a -> a.shiftX(xOffset).shiftZ(zOffset))
                .map(a -> a.transformScale(scaleFactor))
                .toList();
    }
    
    public static Area2D buildEnclosingArea(List<Area2D> areas)
    {
        if (areas.isEmpty())
            throw new IllegalArgumentException("No areas provided");
        
        // Null marks a bound that is not yet set, so the first area initialises all four.
        Integer left = null;
        Integer right = null;
        Integer top = null;
        Integer bottom = null;
        
        for (Area2D area : areas)
        {
            if (left == null || area.x1() < left)
                left = area.x1();
            
            if (top == null || area.z1() < top)
                top = area.z1();
            
            if (right == null || area.x2() > right)
                right = area.x2();
            
            if (bottom == null || area.z2() > bottom)
                bottom = area.z2();
        }
        
        return new Area2D(left, right, top, bottom);
    }
    
    public static Area2D buildAreaFromPoint(Point2D point2d, int radius)
    {
        // Symmetric around the point: (10,10) with radius 2 gives 8..12 on both axes; a negative
        // radius makes the Area2D constructor throw.
        return new Area2D(
                point2d.x() - radius,
                point2d.x() + radius, 
                point2d.z() - radius, 
                point2d.z() + radius);
    }
    
    private AreaUtility() { }
}
