/*
 * Contract for adding a tack item to a player's inventory and for looking items up by UUID, either
 * as tack-plus-item info or as an optional item.
 */
package com.sydalix.core.player.tack;

import com.sydalix.common.tack.TackType;
import com.sydalix.core.player.ECPlayer;

import java.util.Optional;
import java.util.UUID;

public interface TackInventorySession {

    TackInventoryItem addItemToInventory(ECPlayer player, TackType tackType, int tackId);

    TackInventoryItemInfo getInventoryItem(UUID uuid);

    Optional<TackInventoryItem> findInventoryItem(UUID uuid);

}
