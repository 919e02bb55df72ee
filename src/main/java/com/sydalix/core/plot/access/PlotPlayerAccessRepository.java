package com.sydalix.core.plot.access;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositoryUpdatePolicy;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.Optional;

/**
 * This repository stores player access for plots that they do not own. This can either be access or edit access.
 */
public class PlotPlayerAccessRepository extends Repository<PlotPlayerAccess, PlotPlayerAccessKey> {

    /**
     * Injected by the framework and returned as the datasource for the base repository.
     */
    @Service
    private PlotPlayerAccessDatabase plotPlayerAccessDatabase;

    @Override
    protected RepositoryDatasource<PlotPlayerAccess, PlotPlayerAccessKey> getDatasource() {
        return plotPlayerAccessDatabase;
    }

    /**
     * A reload replaces the cached entries under the REPLACE policy of the base repository.
     */
    @Override
    protected RepositoryUpdatePolicy updatePolicy() {
        return RepositoryUpdatePolicy.REPLACE;
    }

    /**
     * Lookup is by exact composite key; an empty result means no stored ACCESS or EDIT grant.
     */
    public Optional<PlotPlayerAccess> findByPlotAndPlayer(int plotId, int playerId) {
        return findByKeyIfExists(new PlotPlayerAccessKey(plotId, playerId));
    }

    /**
     * Filters all cached entries by plot id, so the cost grows with the total number of entries.
     */
    public List<PlotPlayerAccess> findByPlot(int plotId) {
        return findListByPredicates(p -> p.getPlotId() == plotId);
    }

    /**
     * Filters all cached entries by player id in the same way as findByPlot.
     */
    public List<PlotPlayerAccess> findByPlayer(int playerId) {
        return findListByPredicates(p -> p.getPlayerId() == playerId);
    }
}
