/*
 * Builds a player's halter inventory listing. It loads the player's owned halter items and
 * resolves each one to its halter definition. Each definition is then wrapped in a
 * TackInventoryItemEntry.
 */
package com.sydalix.core.player.tack.halter;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.inventory.PlayerInventoryProvider;
import com.sydalix.core.player.tack.TackInventoryItemEntry;
import com.sydalix.core.tack.halter.HorseHalter;
import com.sydalix.core.tack.halter.HorseHalterRepository;

import java.util.List;

public class PlayerHalterInventoryProvider implements PlayerInventoryProvider<TackInventoryItemEntry> {

  @Service
  private HorseHalterInventoryItemRepository horseHalterInventoryItemRepository;

  @Service
  private HorseHalterRepository horseHalterRepository;

  @Override
  public List<TackInventoryItemEntry> retrieveItemsForPlayer(ECPlayer player) {
    List<HorseHalterInventoryItem> halters = horseHalterInventoryItemRepository.findInventoryItemsByPlayer(player.getId());

    // One halter lookup is made per owned item, so three copies of one halter give three entries,
    // built from the halter alone without wear or fit. Stream.toList returns a list that cannot be
    // modified.
    return halters.stream().map(item -> {
      HorseHalter halter = horseHalterRepository.findByKey(item.getTackId());
      return new TackInventoryItemEntry(halter);
    }).toList();
  }
}
