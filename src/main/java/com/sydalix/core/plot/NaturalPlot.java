/*
 * A free-form plot whose land is a list of NaturalPlotArea entries. The area session turns each
 * entry into an Area2D from its centre and radius. Equality and hashing come from Plot.
 */
package com.sydalix.core.plot;

import com.sydalix.common.coordinate.DirectionalCoordinate;

import java.util.List;

public class NaturalPlot extends Plot {

    /**
     * The list is held as passed, so changes to the caller's list show up here.
     */
    private List<NaturalPlotArea> plotAreas;

    public NaturalPlot(int id, String name, DirectionalCoordinate spawnPoint, List<Integer> owners, List<NaturalPlotArea> plotAreas) {
        super(id, name, spawnPoint, owners);
        this.plotAreas = plotAreas;
    }

    public List<NaturalPlotArea> getPlotAreas() {
        return plotAreas;
    }

    public void setPlotAreas(List<NaturalPlotArea> plotAreas) {
        this.plotAreas = plotAreas;
    }

    @Override
    public PlotType getPlotType() {
        return PlotType.NATURAL;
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
