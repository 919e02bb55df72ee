/*
 * Turns a pipe-separated text form into a WorldArea. The string is split into geometry, Y bounds
 * and dimension parts, and each part is parsed on its own. Only the parsing is done here; the
 * geometry and dimension lookups go to GeometryUtil and ECLevel.
 */
package com.sydalix.base.worldarea;

import com.sydalix.common.ECLevel;
import com.sydalix.common.Range;
import com.sydalix.common.coordinate.GeometryUtil;

import java.awt.geom.Path2D;

public class WorldAreaUtil {

    private WorldAreaUtil() {

    }

    // Parses a WorldArea from a string of the form "geometry|lowerY,upperY|dimension"
    public static WorldArea toWorldArea(String worldAreaString) {
        String[] worldAreaStringArr = worldAreaString.split("\\|");

        // String.split drops trailing empty parts, so "g|0,1|" yields two elements and the
        // dimension lookup throws ArrayIndexOutOfBoundsException. A leading empty geometry part is
        // kept.
        String geometryString = worldAreaStringArr[0];
        String yLevelString = worldAreaStringArr[1];
        String dimensionString = worldAreaStringArr[2];

        // An empty geometry part gives an empty path instead of calling the geometry parser, so
        // "|0,64|d" is accepted.
        Path2D path2D = geometryString.isEmpty() ? new Path2D.Double() : GeometryUtil.buildPathFromGeometryString(geometryString);

        // The Y part must hold two comma-separated integers; "0,64" gives the range 0 to 64, and a
        // non-number throws NumberFormatException.
        String[] yLevelArr = yLevelString.split(",");
        int lowerY = Integer.parseInt(yLevelArr[0]);
        int upperY = Integer.parseInt(yLevelArr[1]);
        Range<Integer> yRange = Range.of(lowerY, upperY);

        ECLevel ecLevel = ECLevel.getByIdentifier(dimensionString);

        return new WorldArea(path2D, yRange, ecLevel);
    }

}
