package com.sydalix.core.plot.map.natural;

import com.sydalix.common.coordinate.Point2D;
import com.sydalix.core.player.ECPlayer;

import java.util.List;

/**
 * Supplies natural plots near a point, clipped and rescaled into map space.
 */
public interface PlotNaturalMapSession {

    /**
     * Finds all items that should be displayed in the map.
     * @param player The player viewing the map.
     * @param point Coordinate view origin.
     * @return The plots near the view origin, scaled to the map.
     */
    List<PlotNaturalMapItem> retrieveNaturalPlotMapItems(ECPlayer player, Point2D point);

}
