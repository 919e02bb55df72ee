package com.sydalix.core.plot;

import com.sydalix.common.coordinate.Area2D;

import java.util.List;

/**
 * Area queries for natural plots and for detecting conflicts with nearby plots or spawn.
 */
public interface PlotAreaSession {

    /**
     * Retrieves all the areas for the specified plot
     * @param plot
     * @return
     */
    List<Area2D> retrieveAreasForPlot(NaturalPlot plot);

    /**
     * Searches for any areas nearby to the targetArea, if any PlotNearbyAreaMapItem object will be returned
     * @param targetArea
     * @return
     */
    List<PlotNearbyAreaMapItem> retrieveNearbyConflictAreas(Area2D targetArea);

    /**
     * Performs the same function as retrieveNearbyConflictAreas(targetArea) however will exclude the plot
     * with the given id from its search
     * @param targetArea
     * @param excludePlot
     * @return
     */
    List<PlotNearbyAreaMapItem> retrieveNearbyConflictAreas(Area2D targetArea, Integer excludePlot);
    
}
