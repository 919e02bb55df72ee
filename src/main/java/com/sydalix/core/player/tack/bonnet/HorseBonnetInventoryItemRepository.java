/*
 * Supplies the bonnet database as the datasource behind the generic item repository that the
 * bonnet sessions and providers query.
 */
package com.sydalix.core.player.tack.bonnet;

import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.tack.TackInventoryItemRepository;

import java.util.UUID;

public class HorseBonnetInventoryItemRepository extends TackInventoryItemRepository<HorseBonnetInventoryItem> {

    @Service
    private HorseBonnetInventoryItemDatabase horseBonnetInventoryItemDatabase;

    @Override
    protected RepositoryDatasource<HorseBonnetInventoryItem, UUID> getDatasource() {
        return horseBonnetInventoryItemDatabase;
    }
}
