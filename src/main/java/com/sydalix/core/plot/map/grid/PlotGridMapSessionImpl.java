/*
 * Builds the grid plot map around a position. Every grid plot is loaded, each of its grid
 * coordinates is turned into an Area2D, and plots with no area overlapping the search square are
 * dropped. The remaining plots become map items. Classification reuses the derived areas for the
 * containment test, and asks the access session for the viewer's level only when the plot does not
 * contain the position.
 */
package com.sydalix.core.plot.map.grid;

import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.Area2D;
import com.sydalix.common.coordinate.AreaUtility;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.common.coordinate.Point2D;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.plot.GridPlot;
import com.sydalix.core.plot.PlotCoordinateUtility;
import com.sydalix.core.plot.PlotRepository;
import com.sydalix.core.plot.access.PlotAccessLevel;
import com.sydalix.core.plot.access.PlotPlayerAccessSession;
import com.sydalix.core.plot.map.PlotMapItemType;

import java.util.List;

public class PlotGridMapSessionImpl implements PlotGridMapSession {

    @Service
    private PlotRepository plotRepository;
    @Service
    private PlotPlayerAccessSession plotPlayerAccessSession;

    @Override
    public List<PlotGridMapItem> retrieveSurroundingMapData(Coordinate coordinate, ECPlayer player) {
        // generate search area
        Area2D searchArea = AreaUtility.buildAreaFromPoint(new Point2D((int) coordinate.x(), (int) coordinate.z()), 2010);
        // find all grid plots
        List<GridPlot> allPlots = plotRepository.findAllGridPlots();
        Point2D point = new Point2D((int) coordinate.x(), (int) coordinate.z());
        // translate grid plots into individual areas, filter by overlaps with search area
        return allPlots.stream()
                .map(this::buildMapping)
                .filter(m -> m.areas().stream().anyMatch(searchArea::overlapsWith))
                .map(m -> new PlotGridMapItem(m.plot().getId(), m.plot().getAreas(), determineType(m, player, point)))
                .toList();
    }

    private PlotMapItemType determineType(PlotAreaMapping plot, ECPlayer player, Point2D point) {
        // is plot the one the player is currently in?
        if (plot.areas().stream().anyMatch(a -> a.containsPoint(point))) return PlotMapItemType.CURRENT_PLOT;
        // determine the viewer's access level
        PlotAccessLevel accessLevel = plotPlayerAccessSession.retrievePlayersAccessLevelToPlot(player, plot.plot());
        return switch (accessLevel) {
            case NONE -> PlotMapItemType.NO_ACCESS_PLOT;
            // EDIT and ACCESS are not told apart on the map.
            case ACCESS, EDIT -> PlotMapItemType.ACCESS_PLOT;
            case OWNER -> PlotMapItemType.OWNED_PLOT;
        };
    }

    record PlotAreaMapping(GridPlot plot, List<Area2D> areas) {}

    private PlotAreaMapping buildMapping(GridPlot plot) {
        List<Area2D> areas = plot.getAreas().stream()
                .map(PlotCoordinateUtility::getAreaOfPlotCoordinate)
                .toList();
        return new PlotAreaMapping(plot, areas);
    }

}
