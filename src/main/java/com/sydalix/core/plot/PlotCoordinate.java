package com.sydalix.core.plot;

import com.sydalix.common.coordinate.Point2D;

import java.util.Objects;

/**
 * The plot grid coordinate
 */
public class PlotCoordinate {

    /**
     * Index on the grid, not a block coordinate. Cell (1,0) starts at block x 212.
     */
    private final int x;

    private final int z;

    public PlotCoordinate(int x, int z) {
        this.x = x;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getZ() {
        return z;
    }

    /**
     * Gets the plot directly north of this plot
     * @return
     */
    public PlotCoordinate north() {
        return new PlotCoordinate(getX(), getZ() - 1);
    }

    /**
     * Gets the plot directly south of this plot
     * @return
     */
    public PlotCoordinate south() {
        return new PlotCoordinate(getX(), getZ() + 1);
    }

    /**
     * Gets the plot directly east of this plot
     * @return
     */
    public PlotCoordinate east() {
        return new PlotCoordinate(getX() + 1, getZ());
    }

    /**
     * Gets the plot directly west of this plot
     * @return
     */
    public PlotCoordinate west() {
        return new PlotCoordinate(getX() - 1, getZ());
    }

    /**
     * Gets the starting x coordinate for the plot at this coordinate
     * @return
     */
    public int getPlotStartX() {
        // Cell 2 starts at x 424. Negative indices give negative starts, for example cell -1
        // starts at -212.
        return getX() * PlotConstants.GRID_PLOT_TOTAL_SIZE;
    }

    /**
     * Gets the starting z coordinate for the plot at this coordinate
     *
     * @return
     */
    public int getPlotStartZ() {
        return getZ() * PlotConstants.GRID_PLOT_TOTAL_SIZE;
    }

    /**
     * Gets the ending X coordinate for the plot at this coordinate
     * @return
     */
    public int getPlotEndX() {
        // Cell 0 ends at block 200, so the plot covers 0 to 200 inclusive.
        return getPathStartX() - 1;
    }

    /**
     * Gets the ending z coordinate for the plot at this coordinate
     * @return
     */
    public int getPlotEndZ() {
        return getPathStartZ() - 1;
    }

    /**
     * Gets the start x coordinate for the path
     * @return
     */
    public int getPathStartX() {
        // Cell 0 path starts at 201.
        return getPlotStartX() + PlotConstants.GRID_PLOT_SIZE;
    }

    /**
     * Gets the start z coordinate for the path
     * @return
     */
    public int getPathStartZ() {
        return getPlotStartZ() + PlotConstants.GRID_PLOT_SIZE;
    }

    /**
     * Gets the ending x coordinate for the path
     * @return
     */
    public int getPathEndX() {
        // The last path block, 211 for cell 0; inclusive, as getPlotEndX is.
        return getPlotStartX() + PlotConstants.GRID_PLOT_TOTAL_SIZE - 1;
    }

    /**
     * Gets the ending z coordinate for the path
     * @return
     */
    public int getPathEndZ() {
        return getPlotStartZ() + PlotConstants.GRID_PLOT_TOTAL_SIZE - 1;
    }

    /**
     * Identifies the type of plot block at the specified absolute coordinate
     * @param point
     * @return
     */
    public PlotBlockType getTypeAtAbsolutePoint(Point2D point) {
        // The bounds are inclusive up to getPathEndX, the cell's last block.
        if (point.x() < getPlotStartX() || point.x() > getPathEndX() || point.z() < getPlotStartZ() || point.z() > getPathEndZ()) {
            throw new IllegalArgumentException("Point is outwith the plot");
        }
        // The classification uses absolute coordinates modulo 212, so it does not depend on which
        // cell is used.
        boolean eastPath = PlotCoordinateUtility.isPlotPath(point.x());
        boolean southPath = PlotCoordinateUtility.isPlotPath(point.z());
        if (eastPath && southPath) {
            return PlotBlockType.PATH_CORNER;
        } else if (eastPath) {
            return PlotBlockType.PATH_EAST;
        } else if (southPath) {
            return PlotBlockType.PATH_SOUTH;
        }
        return PlotBlockType.PLOT;
    }

    /**
     * Identifies the type of plot block at the specified relative coordinate
     * @param point
     * @return
     */
    public PlotBlockType getTypeAtRelativePoint(Point2D point) {
        // Relative coordinates run from 0 to 212 inclusive.
        if (point.x() < 0 || point.x() > PlotConstants.GRID_PLOT_TOTAL_SIZE || point.z() < 0 || point.z() > PlotConstants.GRID_PLOT_TOTAL_SIZE) {
            throw new IllegalArgumentException("Point is not valid");
        }
        // The test is >=, so relative 201 counts as path here, as it does in the absolute
        // check.
        boolean eastPath = point.x() >= PlotConstants.GRID_PLOT_SIZE;
        boolean southPath = point.z() >= PlotConstants.GRID_PLOT_SIZE;
        if (eastPath && southPath) {
            return PlotBlockType.PATH_CORNER;
        } else if (eastPath) {
            return PlotBlockType.PATH_EAST;
        } else if (southPath) {
            return PlotBlockType.PATH_SOUTH;
        }
        return PlotBlockType.PLOT;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlotCoordinate that = (PlotCoordinate) o;
        return x == that.x && z == that.z;
    }

    @Override
    public int hashCode() {
        // Consistent with equals over x and z, so instances can be used as hash keys.
        return Objects.hash(x, z);
    }

    @Override
    public String toString() {
        return String.format("%s,%s", x, z);
    }
}
