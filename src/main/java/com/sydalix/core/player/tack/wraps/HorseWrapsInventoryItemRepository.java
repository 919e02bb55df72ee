/*
 * Repository for horse wraps inventory items keyed by UUID; the generic base class gets its
 * datasource from getDatasource, which returns the injected database mapper.
 */
package com.sydalix.core.player.tack.wraps;

import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.tack.TackInventoryItemRepository;

import java.util.UUID;

public class HorseWrapsInventoryItemRepository extends TackInventoryItemRepository<HorseWrapsInventoryItem>{

    @Service
    private HorseWrapsInventoryItemDatabase horseWrapsInventoryItemDatabase;

    @Override
    protected RepositoryDatasource<HorseWrapsInventoryItem, UUID> getDatasource() {
        return horseWrapsInventoryItemDatabase;
    }

}
