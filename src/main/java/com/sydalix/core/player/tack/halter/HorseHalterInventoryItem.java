/*
 * Represents one halter that a player owns, with a UUID key, player id, halter id, accumulated
 * wear duration and fit quality, all passed to the shared tack item base.
 */
package com.sydalix.core.player.tack.halter;

import com.sydalix.cdi.Services;
import com.sydalix.core.player.tack.TackInventoryItem;

import java.util.UUID;

public class HorseHalterInventoryItem extends TackInventoryItem {

  public HorseHalterInventoryItem(UUID uuid,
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
    Services.getService(HorseHalterInventoryItemRepository.class).update(this);
  }
}
