/*
 * Operations to add, remove and resolve saddle items in a player's inventory, with each item
 * addressed by its UUID.
 */
package com.sydalix.core.player.tack.saddle;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.tack.HorseTackInfo;
import com.sydalix.core.tack.saddle.HorseSaddle;

import java.util.List;
import java.util.UUID;

public interface HorseSaddleInventorySession {
    HorseSaddleInventoryItem addItemToInventory(ECPlayer player, HorseSaddle horseSaddle);
    /**
     * Adds quantity separate items, each with its own UUID, rather than one stacked item.
     */
    List<UUID> addItemToInventory(ECPlayer player, HorseSaddle horseSaddle, int quantity);
    void removeItemFromInventory(UUID key);
    HorseTackInfo<HorseSaddle, HorseSaddleInventoryItem> getSaddleForItem(UUID key);
}
