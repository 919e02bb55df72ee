/*
 * Binds the generic tack item repository to pad items by giving it the injected pad database as
 * its data source, keyed by UUID.
 */
package com.sydalix.core.player.tack.pad;

import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.tack.TackInventoryItemRepository;

import java.util.UUID;

public class HorsePadInventoryItemRepository extends TackInventoryItemRepository<HorsePadInventoryItem> {

  /**
   * This field is set by the service container; until then it is null, and so is the value
   * getDatasource returns.
   */
  @Service
  private HorsePadInventoryItemDatabase horsePadInventoryItemDatabase;

  @Override
  protected RepositoryDatasource<HorsePadInventoryItem, UUID> getDatasource() {
    return horsePadInventoryItemDatabase;
  }
}
