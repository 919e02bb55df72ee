/*
 * Builds map data for a natural plot. It fetches the plot's areas from PlotAreaSession and
 * flattens the spawn and viewer coordinates to x/z points. The viewer's point is included only
 * when it lies inside one of the areas; otherwise it is null.
 */
package com.sydalix.mod.plot;

import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.Area2D;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.common.coordinate.Point2D;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.plot.NaturalPlot;
import com.sydalix.core.plot.PlotAreaSession;

import java.util.List;

public class PlotNaturalMapSessionImpl implements PlotNaturalMapSession {

    @Service
    private PlotAreaSession plotAreaSession;

    @Override
    public PlotNaturalMapDetailInfo retrieveMapDataForPlot(NaturalPlot plot, ECPlayer player) {
        List<Area2D> areas = plotAreaSession.retrieveAreasForPlot(plot);
        DirectionalCoordinate spawnCoordinate = plot.getSpawnPoint();
        // The (int) cast truncates toward zero, so a coordinate of -3.7 becomes -3 rather than the
        // -4 a floor would give.
        Point2D spawnPoint = new Point2D((int) spawnCoordinate.x(), (int) spawnCoordinate.z());
        // orElseThrow throws NoSuchElementException when the player has no current location.
        DirectionalCoordinate playersCoordinate = player.getLocation().getCurrent().orElseThrow();
        Point2D playersPoint = new Point2D((int) playersCoordinate.x(), (int) playersCoordinate.z());
        boolean playerIsInPlot = areas.stream().anyMatch(a -> a.containsPoint(playersPoint));
        return new PlotNaturalMapDetailInfo(areas, spawnPoint, playerIsInPlot ? playersPoint : null);
    }

}
