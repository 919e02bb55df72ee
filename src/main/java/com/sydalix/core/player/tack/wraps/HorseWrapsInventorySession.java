package com.sydalix.core.player.tack.wraps;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.tack.HorseTackInfo;
import com.sydalix.core.tack.wraps.HorseWraps;

import java.util.List;
import java.util.UUID;

/**
 * Player-facing operations on the wraps inventory: granting, removing and resolving an item to its
 * wraps model.
 */
public interface HorseWrapsInventorySession {

    /**
     * adds a new HorseWraps entry to the provided player's inventory.
     * @param player
     * @param horseWraps
     */
    HorseWrapsInventoryItem addItemToInventory(ECPlayer player, HorseWraps horseWraps);

    /**
     * adds quantity new HorseWraps entries to the provided players inventory.
     * @param player
     * @param quantity the amount of new entries to be added to the inventory
     * @param horseWraps
     * @return list of generated UUID keys a new entry
     */
    List<UUID> addItemToInventory(ECPlayer player, HorseWraps horseWraps, int quantity);

    /**
     * removes the HorseWraps inventory item from the player's inventory by UUID key
     * @param uuid 
     */
    void removeItemFromInventory(UUID uuid);

    /**
     * retrieves the HorseWraps model and inventory item attached to the provided UUID
     * @param key
     */
    HorseTackInfo<HorseWraps, HorseWrapsInventoryItem> getWrapsForItem(UUID key);

}
