package com.sydalix.core.player.tack.boots;

import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.tack.TackInventoryItemRepository;

import java.util.UUID;

/**
 * The repository that handles access to the HorseBootsInventoryItem database
 */
public class HorseBootsInventoryItemRepository extends TackInventoryItemRepository<HorseBootsInventoryItem> {

    /**
     * Filled in by the service container, so getDatasource returns null if called before injection
     * has happened.
     */
    @Service
    private HorseBootsInventoryItemDatabase horseBootsInventoryItemDatabase;

    /**
     * Retrieves the datasource for the generic implementation of Repository
     *
     * @return The datasource
     */
    @Override
    protected RepositoryDatasource<HorseBootsInventoryItem, UUID> getDatasource() {
        return horseBootsInventoryItemDatabase;
    }
}
