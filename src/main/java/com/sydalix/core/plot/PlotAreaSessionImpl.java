/*
 * Turns natural plot areas into Area2D values and finds which plots, plus the world spawn zone,
 * lie near a target area. It flags the ones that come within the configured plot gap. Each call
 * loads all natural plots and the global settings again.
 */
package com.sydalix.core.plot;

import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.Area2D;
import com.sydalix.common.coordinate.AreaUtility;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.common.coordinate.Point2D;
import com.sydalix.core.plot.setting.PlotGlobalSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlotAreaSessionImpl implements PlotAreaSession {

    @Service
    private PlotRepository plotRepository;

    /**
     * The distance passed to withinDistanceOf to decide whether a group is close enough to be
     * listed. The overlap flag uses the plot gap instead.
     */
    private static final int NEARBY_PLOT_MAP_RADIUS = 100;

    @Override
    public List<Area2D> retrieveAreasForPlot(NaturalPlot plot) {
        return plot.getPlotAreas()
                .stream()
                .map(this::toArea2D)
                .toList();
    }

    @Override
    public List<PlotNearbyAreaMapItem> retrieveNearbyConflictAreas(Area2D targetArea) {
        return retrieveNearbyConflictAreas(targetArea, null);
    }

    @Override
    public List<PlotNearbyAreaMapItem> retrieveNearbyConflictAreas(Area2D targetArea, Integer excludePlot) {
        PlotGlobalSettings settings = PlotGlobalSettings.get();
        // Keeps each plot's areas together, so one item is reported per plot rather than per area;
        // isSpawn chooses the item's type.
        record AreaGroup(boolean isSpawn, List<Area2D> areas) {}
        List<AreaGroup> areaGroups = new ArrayList<>();
        List<NaturalPlot> allPlots = plotRepository.findAllNaturalPlots();
        for (NaturalPlot plot : allPlots) {
            // The null check comes first because comparing the Integer with an int unboxes it,
            // which would throw on null.
            if (excludePlot != null && plot.getId() == excludePlot) {
                continue;
            }
            List<Area2D> areasInPlot = retrieveAreasForPlot(plot);
            areaGroups.add(new AreaGroup(false, areasInPlot));
        }
        DirectionalCoordinate worldSpawn = settings.getSpawnPoint();
        int worldSpawnRadius = settings.getSpawnPointProtectionRadius();
        // The casts drop the fractional part of the spawn coordinates; for example, x 10.7 becomes
        // 10.
        Area2D spawnArea = AreaUtility.createAreaFromPointAndRadius(new Point2D((int) worldSpawn.x(), (int) worldSpawn.z()), worldSpawnRadius);
        areaGroups.add(new AreaGroup(true, Collections.singletonList(spawnArea)));
        List<PlotNearbyAreaMapItem> areasToReturn = new ArrayList<>();
        for (AreaGroup areaGroup : areaGroups) {
            // A group is listed when any one of its areas is within the map radius. For example,
            // with a plot gap of 20, an area 50 away is listed but not flagged as overlapping.
            boolean hasNearbyArea = areaGroup.areas().stream().anyMatch(a -> a.withinDistanceOf(NEARBY_PLOT_MAP_RADIUS, targetArea));
            if (hasNearbyArea) {
                PlotNearbyAreaType type = areaGroup.isSpawn() ? PlotNearbyAreaType.SPAWN : PlotNearbyAreaType.PLOT;
                boolean doAnyOverlap = areaGroup.areas().stream().anyMatch(a -> a.withinDistanceOf(settings.getPlotGap(), targetArea));
                areasToReturn.add(new PlotNearbyAreaMapItem(areaGroup.areas(), type, doAnyOverlap));
            }
        }
        return areasToReturn;
    }

    private Area2D toArea2D(NaturalPlotArea area) {
        Point2D center = new Point2D(area.getX(), area.getZ());
        return AreaUtility.createAreaFromPointAndRadius(center, area.getRadius());
    }
}
