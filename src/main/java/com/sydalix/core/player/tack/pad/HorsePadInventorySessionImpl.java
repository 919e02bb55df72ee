/*
 * Adds, removes and resolves pad inventory items through two injected repositories. The item
 * repository stores owned pads; the pad repository supplies the definitions that items point to
 * through their tack id. The bulk add repeats the single add, and getPadForItem joins an item with
 * its pad.
 */
package com.sydalix.core.player.tack.pad;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.tack.HorseTackInfo;
import com.sydalix.core.tack.pad.HorsePad;
import com.sydalix.core.tack.pad.HorsePadRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HorsePadInventorySessionImpl implements HorsePadInventorySession {

  @Service
  private HorsePadRepository horsePadRepository;

  @Service
  private HorsePadInventoryItemRepository horsePadInventoryItemRepository;

  @Override
  public HorsePadInventoryItem addItemToInventory(ECPlayer player, HorsePad tack) {
    // A new item gets a fresh random UUID as its key and starts with zero wear duration and zero
    // fit quality.
    HorsePadInventoryItem newItem = new HorsePadInventoryItem(
            UUID.randomUUID(),
            player.getId(),
            tack.getId(),
            0,
            0);
    horsePadInventoryItemRepository.add(newItem);
    return newItem;
  }

  @Override
  public List<UUID> addItemToInventory(ECPlayer player, HorsePad tack, int quantity) {
    // A quantity of zero returns an empty list. A negative quantity makes the ArrayList
    // constructor throw IllegalArgumentException before any pad is added.
    List<UUID> keys = new ArrayList<>(quantity);

    // Each pass stores one item, so if a later pass throws, the pads already added stay stored.
    for (int i = 0; i < quantity; i++) {
      HorsePadInventoryItem item = addItemToInventory(player, tack);
      keys.add(item.getUuid());
    }

    return keys;
  }

  @Override
  public void removeItemFromInventory(UUID key) {
    horsePadInventoryItemRepository.removeByKey(key);
  }

  @Override
  public HorseTackInfo<HorsePad, HorsePadInventoryItem> getPadForItem(UUID key) {
    HorsePadInventoryItem item = horsePadInventoryItemRepository.findByKey(key);
    // The item's tack id selects the pad definition. If findByKey returned null for the UUID, this
    // line throws a NullPointerException.
    HorsePad tack = horsePadRepository.findByKey(item.getTackId());

    return new HorseTackInfo<>(tack, item);
  }
}
