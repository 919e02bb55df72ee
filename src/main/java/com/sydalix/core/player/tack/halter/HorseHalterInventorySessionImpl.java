/*
 * Adds, removes and resolves halter inventory items through two injected repositories. The item
 * repository stores owned items; the halter repository supplies the halter definitions that items
 * point to through their tack id. The bulk add repeats the single add, and getHalterForItem joins
 * an item with its halter.
 */
package com.sydalix.core.player.tack.halter;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.tack.HorseTackInfo;
import com.sydalix.core.tack.halter.HorseHalter;
import com.sydalix.core.tack.halter.HorseHalterRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HorseHalterInventorySessionImpl implements HorseHalterInventorySession {

  @Service
  private HorseHalterRepository horseHalterRepository;

  @Service
  private HorseHalterInventoryItemRepository horseHalterInventoryItemRepository;

  @Override
  public HorseHalterInventoryItem addItemToInventory(ECPlayer player, HorseHalter tack) {
    // A new item gets a fresh random UUID as its key and starts with zero wear duration and zero
    // fit quality.
    HorseHalterInventoryItem newItem = new HorseHalterInventoryItem(
            UUID.randomUUID(),
            player.getId(),
            tack.getId(),
            0,
            0);
    horseHalterInventoryItemRepository.add(newItem);
    return newItem;
  }

  @Override
  public List<UUID> addItemToInventory(ECPlayer player, HorseHalter tack, int quantity) {
    // A quantity of zero returns an empty list. A negative quantity makes the ArrayList
    // constructor throw IllegalArgumentException before any item is added.
    List<UUID> keys = new ArrayList<>(quantity);

    // Each pass stores one item through the single-item overload, so if a later pass throws, the
    // items already added stay stored.
    for (int i = 0; i < quantity; i++) {
      HorseHalterInventoryItem item = addItemToInventory(player, tack);
      keys.add(item.getUuid());
    }

    return keys;
  }

  @Override
  public void removeItemFromInventory(UUID key) {
    horseHalterInventoryItemRepository.removeByKey(key);
  }

  @Override
  public HorseTackInfo<HorseHalter, HorseHalterInventoryItem> getHalterForItem(UUID key) {
    HorseHalterInventoryItem item = horseHalterInventoryItemRepository.findByKey(key);
    // The item's tack id selects the halter definition. If findByKey returned null for the UUID,
    // this line throws a NullPointerException.
    HorseHalter tack = horseHalterRepository.findByKey(item.getTackId());

    return new HorseTackInfo<>(tack, item);
  }
}
