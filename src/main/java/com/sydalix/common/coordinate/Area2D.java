package com.sydalix.common.coordinate;

import java.io.Serializable;

public record Area2D(int x1, int x2, int z1, int z2) implements Serializable
{
    /**
     * 
     * @param x1 Lower X bound
     * @param x2 Upper X bound
     * @param z1 Lower Z bound
     * @param z2 Upper Z bound
     */
    public Area2D(int x1, int x2, int z1, int z2)
    {
        // Bounds are inclusive and must be ordered, which every derived area below must also keep.
        if (x1 > x2 || z1 > z2)
            throw new IllegalArgumentException("Invalid x and z axis bounds defined");
        
        this.x1 = x1;
        this.x2 = x2;
        this.z1 = z1;
        this.z2 = z2;
    }
    
    /**
     * Width and height are differences between bounds, not counts of cells. For example, x 0..2
     * gives width 2 while covering 3 columns.
     */
    public int width()
    {
        return Math.abs(x2 - x1);
    }
    
    public int height()
    {
        return Math.abs(z2 - z1);
    }
    
    public int size()
    {
        return width() * height();
    }
    
    public Point2D topLeft()
    {
        return new Point2D(x1, z2);
    }
    
    public Point2D topRight()
    {
        return new Point2D(x2, z2);
    }
    
    public Point2D bottomLeft()
    {
        return new Point2D(x1, z1);
    }
    
    public Point2D bottomRight()
    {
        return new Point2D(x2, z1);
    }
    
    public boolean containsPoint(Point2D point2D)
    {
        return point2D.x() >= x1 && point2D.x() <= x2 && point2D.z() >= z1 && point2D.z() <= z2;
    }
    
    /**
     * Tests whether the bounds meet on both axes, so two areas that cross like a plus sign, with no
     * corner of either inside the other, also overlap.
     */
    public boolean overlapsWith(Area2D otherArea)
    {
        return this.x1 <= otherArea.x2() && otherArea.x1() <= this.x2 &&
                this.z1 <= otherArea.z2() && otherArea.z1() <= this.z2;
    }
    
    /**
     * Widens the other area by distance on every side. A negative distance large enough to invert
     * its bounds makes the constructor throw.
     */
    public boolean withinDistanceOf(int distance, Area2D otherArea)
    {
        final int newX1 = otherArea.x1() - distance;
        final int newX2 = otherArea.x2() + distance;
        final int newZ1 = otherArea.z1() - distance;
        final int newZ2 = otherArea.z2() + distance;
        final Area2D otherAreaWithGap = new Area2D(newX1, newX2, newZ1, newZ2);
        
        return this.overlapsWith(otherAreaWithGap);
    }
    
    public boolean withinDistanceOf(int distance, Point2D point)
    {
        // this split is for readability
        
        if (x1 - distance >= point.x() || x2 + distance <= point.x())
            return false; // X is out of distance
        
        if (z1 - distance >= point.z() || z2 + distance <= point.z())
            return false; // Z is out of distance
        
        return true;
    }
    
    public Area2D shiftX(int offset)
    {
        return new Area2D(x1() + offset, x2() + offset, z1(), z2());
    }
    
    public Area2D shiftZ(int offset)
    {
        return new Area2D(x1(), x2(), z1() + offset, z2() + offset);
    }
    
    /**
     * Scales each bound and truncates it toward zero. For example, 3 * 0.5 gives 1.
     */
    public Area2D transformScale(float factor)
    {
        return new Area2D((int) (x1() * factor), (int) (x2() * factor), (int) (z1() * factor), (int) (z2() * factor));
    }
}
