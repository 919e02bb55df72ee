package com.sydalix.core.player.tack.bridle;

import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.tack.TackInventoryItemRepository;

import java.util.UUID;

/**
 * Acts as a repository between the database and the rest of the program.
 */
public class HorseBridleInventoryItemRepository extends TackInventoryItemRepository<HorseBridleInventoryItem> {

    /**
     * Filled in by the service container, so getDatasource returns null if called before injection
     * has happened.
     */
    @Service
    private HorseBridleInventoryItemDatabase horseBridleInventoryItemDatabase;

    /**
     * Retrieves the datasource for the generic implementation of Repository
     *
     * @return The datasource
     */
    @Override
    protected RepositoryDatasource<HorseBridleInventoryItem, UUID> getDatasource() {
        return horseBridleInventoryItemDatabase;
    }
}
