/*
 * Repository for saddle inventory items that uses the injected saddle item database as its
 * datasource and inherits its storage operations from TackInventoryItemRepository.
 */
package com.sydalix.core.player.tack.saddle;

import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.tack.TackInventoryItemRepository;

import java.util.UUID;

public class HorseSaddleInventoryItemRepository extends TackInventoryItemRepository<HorseSaddleInventoryItem> {
    @Service
    private HorseSaddleInventoryItemDatabase horseSaddleInventoryItemDatabase;

    @Override
    protected RepositoryDatasource<HorseSaddleInventoryItem, UUID> getDatasource() {
        return horseSaddleInventoryItemDatabase;
    }
}
