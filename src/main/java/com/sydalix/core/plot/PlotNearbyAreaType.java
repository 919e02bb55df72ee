/*
 * Kinds an area in a nearby-area map item can be: target, plot or spawn.
 */
package com.sydalix.core.plot;

public enum PlotNearbyAreaType {

    TARGET,
    PLOT,
    SPAWN

}
