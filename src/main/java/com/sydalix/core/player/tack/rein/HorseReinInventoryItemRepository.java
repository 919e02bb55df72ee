/*
 * Repository for rein inventory items that uses the injected rein item database as its datasource
 * and inherits its storage operations from TackInventoryItemRepository.
 */
package com.sydalix.core.player.tack.rein;

import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.tack.TackInventoryItemRepository;

import java.util.UUID;

public class HorseReinInventoryItemRepository extends TackInventoryItemRepository<HorseReinInventoryItem> {
    @Service
    private HorseReinInventoryItemDatabase horseReinInventoryItemDatabase;

    @Override
    protected RepositoryDatasource<HorseReinInventoryItem, UUID> getDatasource() {
        return horseReinInventoryItemDatabase;
    }

    
}
