/*
 * Binds the generic repository to player settings keyed by integer player ID, supplying the
 * injected database class as the datasource through which the base repository reads and writes.
 */
package com.sydalix.core.player.settings;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

/**
 * Repository to save/load player setting data from the database
 */
public class PlayerSettingsRepository extends Repository<PlayerSettings, Integer> {

    @Service
    private PlayerSettingsDatabase playerSettingsDatabase;

    @Override
    protected RepositoryDatasource<PlayerSettings, Integer> getDatasource() {
        return playerSettingsDatabase;
    }
}
