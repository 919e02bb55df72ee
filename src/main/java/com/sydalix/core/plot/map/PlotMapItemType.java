package com.sydalix.core.plot.map;

/**
 * Map category of a plot relative to the viewer; CURRENT_PLOT takes precedence over ownership or
 * access.
 */
public enum PlotMapItemType {

    /**
     * The plot that contains the player's current location.
     */
    CURRENT_PLOT,

    /**
     * A plot that is owned by the viewer.
     */
    OWNED_PLOT,

    /**
     * A plot that does not belong to the viewer, but does allow them access.
     */
    ACCESS_PLOT,

    /**
     * A plot that neither belongs to the viewer, nor allows them access.
     */
    NO_ACCESS_PLOT,

}
