/*
 * Binds the generic tack item repository to halter items by giving it the injected halter database
 * as its data source, keyed by UUID.
 */
package com.sydalix.core.player.tack.halter;

import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.tack.TackInventoryItemRepository;

import java.util.UUID;

public class HorseHalterInventoryItemRepository extends TackInventoryItemRepository<HorseHalterInventoryItem> {

  /**
   * This field is set by the service container; until then it is null, and so is the value
   * getDatasource returns.
   */
  @Service
  private HorseHalterInventoryItemDatabase horseHalterInventoryItemDatabase;

  @Override
  protected RepositoryDatasource<HorseHalterInventoryItem, UUID> getDatasource() {
    return horseHalterInventoryItemDatabase;
  }
}
