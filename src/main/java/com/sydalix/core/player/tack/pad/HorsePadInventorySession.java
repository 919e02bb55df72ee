/*
 * Declares the operations for adding, removing and resolving pads in player inventories, each item
 * addressed by its UUID.
 */
package com.sydalix.core.player.tack.pad;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.tack.HorseTackInfo;
import com.sydalix.core.tack.pad.HorsePad;

import java.util.List;
import java.util.UUID;

public interface HorsePadInventorySession {

  HorsePadInventoryItem addItemToInventory(ECPlayer player, HorsePad tack);

  /**
   * Returns the UUIDs of the created items in creation order.
   */
  List<UUID> addItemToInventory(ECPlayer player, HorsePad tack, int quantity);

  void removeItemFromInventory(UUID key);

  /**
   * Returns the owned item together with the pad definition it refers to.
   */
  HorseTackInfo<HorsePad, HorsePadInventoryItem> getPadForItem(UUID key);
}
