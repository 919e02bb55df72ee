/*
 * Fixed sizes for the plot grid: each plot is 201 wide and is followed by an 11-wide path, so the
 * cells repeat every 212.
 */
package com.sydalix.core.plot;

public class PlotConstants {

    private PlotConstants() {}

    public static final int GRID_PLOT_SIZE = 201;
    public static final int GRID_PLOT_PATH_WIDTH = 11;
    public static final int GRID_PLOT_TOTAL_SIZE = GRID_PLOT_SIZE + GRID_PLOT_PATH_WIDTH;
    public static final int GRID_PLOT_Y_LEVEL = 65;
    public static final int GRID_PLOT_AUTO_AREA_RADIUS = 1_000;

}
