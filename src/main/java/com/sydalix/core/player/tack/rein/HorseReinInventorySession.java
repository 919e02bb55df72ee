/*
 * Operations to add, remove and resolve rein items in a player's inventory, with each item
 * addressed by its UUID.
 */
package com.sydalix.core.player.tack.rein;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.tack.HorseTackInfo;
import com.sydalix.core.tack.rein.HorseRein;

import java.util.List;
import java.util.UUID;

public interface HorseReinInventorySession {
    HorseReinInventoryItem addItemToInventory(ECPlayer player, HorseRein horseRein);
    /**
     * Adds quantity separate items, each with its own UUID, rather than one stacked item.
     */
    List<UUID> addItemToInventory(ECPlayer player, HorseRein horseRein, int quantity);
    void removeItemFromInventory(UUID key);
    HorseTackInfo<HorseRein, HorseReinInventoryItem> getReinForItem(UUID key);
}
