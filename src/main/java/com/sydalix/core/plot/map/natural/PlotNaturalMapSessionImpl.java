/*
 * Produces the natural-plot minimap for a player. A plot is kept if any of its areas lies within
 * the configured minimap range of the view point. Its areas are then clipped to a square built
 * around that point with radius 200, and everything is shifted and scaled into an 80-unit map
 * space. Ownership and access flags are computed per plot for the viewer, and the access session
 * is consulted only for non-owners.
 */
package com.sydalix.core.plot.map.natural;

import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.Area2D;
import com.sydalix.common.coordinate.AreaUtility;
import com.sydalix.common.coordinate.Point2D;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.plot.NaturalPlot;
import com.sydalix.core.plot.Plot;
import com.sydalix.core.plot.PlotAreaSession;
import com.sydalix.core.plot.PlotRepository;
import com.sydalix.core.plot.access.PlotAccessLevel;
import com.sydalix.core.plot.access.PlotPlayerAccessSession;
import com.sydalix.core.plot.setting.PlotGlobalSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlotNaturalMapSessionImpl implements PlotNaturalMapSession {

    @Service
    private PlotRepository plotRepository;
    @Service
    private PlotAreaSession plotAreaSession;
    @Service
    private PlotPlayerAccessSession plotPlayerAccessSession;

    record PlotWithAreas(Plot plot, List<Area2D> areas) {}

    @Override
    public List<PlotNaturalMapItem> retrieveNaturalPlotMapItems(ECPlayer player, Point2D point) {
        // the size of the overall area
        Area2D areaLimit = AreaUtility.createAreaFromPointAndRadius(point, 200);
        List<NaturalPlot> allPlots = plotRepository.findAllNaturalPlots();
        List<PlotWithAreas> plotWithAreas = new ArrayList<>();
        for (NaturalPlot plot : allPlots) {
            // retrieve all areas that cover a plot area
            List<Area2D> areas = plotAreaSession.retrieveAreasForPlot(plot);
            int minimapRange = PlotGlobalSettings.get().getMinimapRange();
            // make sure the plot has at least one area within the minimap area limit set
            boolean hasAreaWithinDistance = areas.stream().anyMatch(a -> a.withinDistanceOf(minimapRange, point));
            if (hasAreaWithinDistance) {
                // get areas that overlap with the overall map area
                areas = areas.stream()
                        .filter(a -> a.overlapsWith(areaLimit))
                        .map(a -> AreaUtility.createIntersection(a, areaLimit))
                        .toList();
                PlotWithAreas plotArea = new PlotWithAreas(plot, areas);
                plotWithAreas.add(plotArea);
            }
        }
        // Returning here skips the transform and the item loop when no plot is near.
        if (plotWithAreas.isEmpty()) return Collections.emptyList();
        // zero out the coordinates and fit to box size
        plotWithAreas = transformCoordinates(plotWithAreas, areaLimit);
        List<PlotNaturalMapItem> items = new ArrayList<>(plotWithAreas.size());
        for (PlotWithAreas plotArea : plotWithAreas) {
            // determine if the player is an owner
            boolean owner = plotArea.plot().getOwnerIds().contains(player.getId());
            // determine if the player has access to this plot
            boolean accessible = owner || plotPlayerAccessSession.retrievePlayersAccessLevelToPlot(player, plotArea.plot()).isAtLeast(PlotAccessLevel.ACCESS);
            PlotNaturalMapItem item = new PlotNaturalMapItem(plotArea.areas(), plotArea.plot().getName(), owner, accessible);
            items.add(item);
        }
        return items;
    }

    private List<PlotWithAreas> transformCoordinates(List<PlotWithAreas> plotItems, Area2D enclosingArea) {
        if (plotItems.isEmpty()) return plotItems;
        int xOffset = -enclosingArea.x1();
        int zOffset = -enclosingArea.z1();
        // x2 and z2 are compared directly, but the divisor is the width (x2 - x1) or the depth (z2
        // - z1). Example: with x1 = -100 and x2 = 300, where x2 > z2, xOffset is 100, the width is
        // 400 and scaleFactor is 0.2. An area spanning x -100..0 is shifted to 0..100 before
        // transformScale(0.2) is applied. A zero extent gives an infinite factor, not an
        // exception.
        float scaleFactor = enclosingArea.x2() > enclosingArea.z2() ? (float) (80.0 / (enclosingArea.x2() + xOffset)) : (float) (80.0 / (enclosingArea.z2() + zOffset));
        return plotItems.stream()
                .map(p -> {
                    List<Area2D> newAreas = p.areas()
                            .stream()
                            .map(a -> a.shiftX(xOffset).shiftZ(zOffset))
                            .map(a -> a.transformScale(scaleFactor))
                            .toList();
                    return new PlotWithAreas(p.plot(), newAreas);
                })
                .toList();
    }

}
