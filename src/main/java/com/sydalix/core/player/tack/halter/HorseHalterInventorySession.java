/*
 * Declares the operations for adding, removing and resolving halters in player inventories, each
 * item addressed by its UUID.
 */
package com.sydalix.core.player.tack.halter;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.tack.HorseTackInfo;
import com.sydalix.core.tack.halter.HorseHalter;

import java.util.List;
import java.util.UUID;

public interface HorseHalterInventorySession {

  HorseHalterInventoryItem addItemToInventory(ECPlayer player, HorseHalter tack);

  /**
   * Returns the UUIDs of the created items in creation order.
   */
  List<UUID> addItemToInventory(ECPlayer player, HorseHalter tack, int quantity);

  void removeItemFromInventory(UUID key);

  /**
   * Returns the owned item together with the halter definition it refers to.
   */
  HorseTackInfo<HorseHalter, HorseHalterInventoryItem> getHalterForItem(UUID key);
}
