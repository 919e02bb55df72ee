/*
 * Repository for the global plot settings, backed by the database datasource, with REPLACE as its
 * update policy.
 */
package com.sydalix.core.plot.setting;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositoryUpdatePolicy;
import com.sydalix.cdi.Service;

public class PlotGlobalSettingsRepository extends Repository<PlotGlobalSettings, Integer> {

    @Service
    private PlotGlobalSettingsDatabase plotGlobalSettingsDatabase;

    @Override
    protected RepositoryDatasource<PlotGlobalSettings, Integer> getDatasource() {
        return plotGlobalSettingsDatabase;
    }

    @Override
    protected RepositoryUpdatePolicy updatePolicy() {
        return RepositoryUpdatePolicy.REPLACE;
    }

    public PlotGlobalSettings getSettings() {
        // Takes the first entity from findAll, so at least one settings entity must be loaded; any
        // extra rows are never used by this method.
        return findAll().get(0);
    }

}
