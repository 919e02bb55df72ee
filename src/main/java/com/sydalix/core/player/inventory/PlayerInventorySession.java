/*
 * Routes a player's inventory changes and reads. add returns UUID keys, and remove takes such a
 * key along with a quantity.
 */
package com.sydalix.core.player.inventory;

import com.sydalix.core.item.ECItem;
import com.sydalix.core.player.ECPlayer;

import java.util.List;
import java.util.UUID;

public interface PlayerInventorySession {

    List<UUID> addItemToInventory(ECPlayer player, ECItem item, int quantity);

    void removeItemFromInventory(ECPlayer player, ECItem item, UUID key, int quantity);

    List<PlayerInventoryItemEntry<?>> retrievePlayersInventory(ECPlayer player);
}
