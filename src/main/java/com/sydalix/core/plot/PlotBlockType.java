package com.sydalix.core.plot;

/**
 * Types of block in a plot
 */
public enum PlotBlockType {

    /**
     * PLOT is the buildable cell. Each PATH_ value is a strip on the east or south side of a cell,
     * and PATH_CORNER is where those two strips meet.
     */
    PLOT,
    PATH_SOUTH,
    PATH_EAST,
    PATH_CORNER;

}
