/*
 * Builds a player's pad inventory listing. It loads the player's owned pad items and resolves each
 * one to its pad definition. Each definition is then wrapped in a TackInventoryItemEntry.
 */
package com.sydalix.core.player.tack.pad;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.inventory.PlayerInventoryProvider;
import com.sydalix.core.player.tack.TackInventoryItemEntry;
import com.sydalix.core.tack.pad.HorsePad;
import com.sydalix.core.tack.pad.HorsePadRepository;

import java.util.List;

public class PlayerPadInventoryProvider implements PlayerInventoryProvider<TackInventoryItemEntry> {

  @Service
  private HorsePadInventoryItemRepository horsePadInventoryItemRepository;

  @Service
  private HorsePadRepository horsePadRepository;

  @Override
  public List<TackInventoryItemEntry> retrieveItemsForPlayer(ECPlayer player) {
    List<HorsePadInventoryItem> pads = horsePadInventoryItemRepository
            .findInventoryItemsByPlayer(player.getId());

    // One pad lookup is made per owned item, so duplicates give separate entries, built from the
    // pad alone without wear or fit. Stream.toList returns a list that cannot be modified.
    return pads.stream().map(item -> {
      HorsePad pad = horsePadRepository.findByKey(item.getTackId());
      return new TackInventoryItemEntry(pad);
    }).toList();
  }
}
