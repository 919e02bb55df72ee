/*
 * Represents one saddle pad that a player owns, with a UUID key, player id, pad id, accumulated
 * wear duration and fit quality, all passed to the shared tack item base.
 */
package com.sydalix.core.player.tack.pad;

import com.sydalix.cdi.Services;
import com.sydalix.core.player.tack.TackInventoryItem;

import java.util.UUID;

public class HorsePadInventoryItem extends TackInventoryItem {

  public HorsePadInventoryItem(UUID uuid,
                               int playerId,
                               int tackId,
                               long totalWearDuration,
                               double fitQuality) {
    super(uuid, playerId, tackId, totalWearDuration, fitQuality);
  }

  @Override
  public void save() {
    // The repository is looked up from the service registry each time save runs, so the item holds
    // no reference to it.
    Services.getService(HorsePadInventoryItemRepository.class).update(this);
  }
}
