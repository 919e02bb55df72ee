/*
 * Holds a horizontal outline as a Path2D, an integer Y range and an ECLevel, all set once in the
 * constructor; the getters return those same references.
 */
package com.sydalix.base.worldarea;

import com.sydalix.common.ECLevel;
import com.sydalix.common.Range;

import java.awt.geom.Path2D;

public class WorldArea {
    private final Path2D area;
    private final Range<Integer> rangeY;
    private final ECLevel dimension;

    public WorldArea(
        Path2D area, Range<Integer> rangeY, ECLevel dimension) {
        this.area = area;
        this.rangeY = rangeY;
        this.dimension = dimension;
    }

    public Path2D getArea() {
        return area;
    }

    public Range<Integer> getRangeY() {
        return rangeY;
    }

    public ECLevel getDimension() {
        return dimension;
    }
}
