/*
 * Plot repository keyed by id, backed by PlotDatabase and using the REPLACE update policy. Its
 * searches filter the plots held by the base Repository with predicates and cast the matches to
 * the wanted subclass. addAreaToPlot writes a natural area to the database before adding it to the
 * plot's list in memory, so the cached plot matches what is stored.
 */
package com.sydalix.core.plot;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.base.repository.RepositoryUpdatePolicy;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.Optional;

public class PlotRepository extends Repository<Plot, Integer> {

    @Service
    private PlotDatabase plotDatabase;

    @Override
    protected RepositoryDatasource<Plot, Integer> getDatasource() {
        return plotDatabase;
    }

    @Override
    protected RepositoryUpdatePolicy updatePolicy() {
        return RepositoryUpdatePolicy.REPLACE;
    }

    /**
     * The insert runs first so the area has its generated id before it joins the plot's in-memory
     * list.
     */
    public void addAreaToPlot(NaturalPlot plot, NaturalPlotArea plotArea) {
        plotDatabase.createNaturalPlotArea(plot.getId(), plotArea);
        plot.getPlotAreas().add(plotArea);
    }

    public List<Plot> findByOwner(int playerId) {
        // Matches any plot whose owner ids contain the player, whether or not other players also
        // own it.
        return findListByPredicates(p -> p.getOwnerIds().contains(playerId));
    }

    public Optional<GridPlot> findGridPlotByCoordinate(PlotCoordinate plotCoordinate) {
        RepositorySearchQuery<Plot> query = createSearchQuery();
        // Keeps only grid plots whose area list contains the coordinate, which relies on
        // PlotCoordinate equality through contains.
        query.filter(p -> p instanceof GridPlot gridPlot && gridPlot.getAreas().contains(plotCoordinate));
        return query.castedSingle(GridPlot.class);
    }

    public List<GridPlot> findAllGridPlots() {
        RepositorySearchQuery<Plot> query = createSearchQuery();
        query.filter(GridPlot.class::isInstance);
        return query.castedMany(GridPlot.class);
    }

    public List<NaturalPlot> findAllNaturalPlots() {
        RepositorySearchQuery<Plot> query = createSearchQuery();
        query.filter(NaturalPlot.class::isInstance);
        return query.castedMany(NaturalPlot.class);
    }
}
