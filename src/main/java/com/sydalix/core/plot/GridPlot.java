/*
 * A plot on the fixed grid whose land is a list of grid cells, each one a PlotCoordinate. Equality
 * and hashing are left to Plot.
 */
package com.sydalix.core.plot;

import com.sydalix.common.coordinate.DirectionalCoordinate;

import java.util.List;

public class GridPlot extends Plot {

    /**
     * The list is stored as passed, so it is shared with the caller and not copied.
     */
    private List<PlotCoordinate> areas;

    public GridPlot(int id, String name, DirectionalCoordinate spawnPoint,
            List<Integer> owners, List<PlotCoordinate> areas) {
        super(id, name, spawnPoint, owners);
        this.areas = areas;
    }

    public List<PlotCoordinate> getAreas() {
        return areas;
    }

    public void setAreas(List<PlotCoordinate> areas) {
        this.areas = areas;
    }

    @Override
    public PlotType getPlotType() {
        return PlotType.GRID;
    }

    @Override
    public boolean equals(Object object) {
        return super.equals(object);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
