package com.sydalix.core.plot;

import com.sydalix.common.ECLevel;
import com.sydalix.common.coordinate.Area2D;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.common.coordinate.Point2D;

import java.util.Optional;

public class PlotCoordinateUtility {

    private PlotCoordinateUtility() {}

    /**
     * Empty when the point lies on a path rather than inside a plot.
     */
    public static Optional<PlotCoordinate> getPlotCoordinate(DirectionalCoordinate coordinate) {
        PlotCoordinate plotCoordinate = getPlotCoordinate(coordinate.getPoint());
        if (plotCoordinate.getTypeAtAbsolutePoint(coordinate.getPoint()) == PlotBlockType.PLOT) {
            return Optional.of(plotCoordinate);
        }
        return Optional.empty();
    }

    /**
     * Gets the plot coordinate (XZ) for the given coordinate.
     *
     * @param point
     *            The actual coordinate.
     * @return An instance of {@link PlotCoordinate}
     */
    public static PlotCoordinate getPlotCoordinate(Point2D point) {
        // floorDiv rounds negative values down, so x -1 maps to cell -1, not 0.
        int plotX = Math.floorDiv(point.x(), PlotConstants.GRID_PLOT_TOTAL_SIZE);
        int plotZ = Math.floorDiv(point.z(), PlotConstants.GRID_PLOT_TOTAL_SIZE);
        return new PlotCoordinate(plotX, plotZ);
    }

    /**
     * Returns true is the specified point is on a plot path
     * @param point
     * @return
     */
    public static boolean isPlotPath(Point2D point) {
        // A point counts as path if either axis is in the path range.
        return isPlotPath(point.x()) || isPlotPath(point.z());
    }

    /**
     * Returns true if the specified coordinate is an X or Z coordinate of the center of the plot.
     * In other words, if this coordinate is in the center line of the plot.
     *
     * @param point2D
     * @return
     */
    public static boolean isCenterLine(Point2D point2D) {
        PlotCoordinate plot = getPlotCoordinate(point2D);
        DirectionalCoordinate center = getPlotCenter(plot);
        // True on either axis, so this covers both center lines through the plot.
        return point2D.x() == center.x() || point2D.z() == center.z();
    }

    /**
     * Determines if the coordinate is a path within the plot grid (i.e. not within 0-200 inclusive)
     * @param value
     * @return
     */
    public static boolean isPlotPath(int value) {
        // floorMod keeps the result in 0 to 211 for negative values. For example, -1 gives 211,
        // which is path.
        int v = Math.floorMod(value, PlotConstants.GRID_PLOT_TOTAL_SIZE);
        return v >= PlotConstants.GRID_PLOT_SIZE;
    }

    /**
     * Get's the center coordinate of the given plot
     * @param plotCoordinate
     * @return
     */
    public static DirectionalCoordinate getPlotCenter(PlotCoordinate plotCoordinate) {
        // The midpoint of 0 and 200 is 100. Integer division rounds toward zero.
        int x = (plotCoordinate.getPlotStartX() + plotCoordinate.getPlotEndX()) / 2;
        int z = (plotCoordinate.getPlotStartZ() + plotCoordinate.getPlotEndZ()) / 2;
        return new DirectionalCoordinate(x, PlotConstants.GRID_PLOT_Y_LEVEL, z, ECLevel.PLOT_GRID.getIdentifier(), 0.0f, 0.0f);
    }

    /**
     * Gets the area covered by the given plot coordinate, scaled by the plot size
     * @param plotCoordinate
     * @return
     */
    public static Area2D getAreaOfPlotCoordinate(PlotCoordinate plotCoordinate) {
        int x1 = plotCoordinate.getPlotStartX();
        int z1 = plotCoordinate.getPlotStartZ();
        int x2 = x1 + PlotConstants.GRID_PLOT_SIZE;
        int z2 = z1 + PlotConstants.GRID_PLOT_SIZE;
        return new Area2D(x1, x2, z1, z2);
    }

}
