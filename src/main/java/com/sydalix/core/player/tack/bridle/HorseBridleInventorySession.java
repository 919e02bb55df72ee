package com.sydalix.core.player.tack.bridle;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.tack.HorseTackInfo;
import com.sydalix.core.tack.bridle.HorseBridle;

import java.util.List;
import java.util.UUID;

/**
 * An abstraction for session handling the horse bridles inventories of a player
 */
public interface HorseBridleInventorySession {

    /**
     * Adds an item to the player's inventory
     *
     * @param player The player to add the item to
     * @param tack The tack to add to the inventory
     *
     * @return The inventory item
     */
    HorseBridleInventoryItem addItemToInventory(ECPlayer player, HorseBridle tack);

    /**
     * Adds an item, and returns the keys
     *
     * @param player The player to add the items to
     * @param tack The tack to add
     * @param quantity The quantity of items to add
     *
     * @return The key of each bridle in the inventory
     */
    List<UUID> addItemToInventory(ECPlayer player, HorseBridle tack, int quantity);

    /**
     * Removes the item from the player's inventory
     *
     * @param key The key of the InventoryItem
     */
    void removeItemFromInventory(UUID key);

    /**
     * Retrieves information about a horse bridle instance
     *
     * @param key The key of the InventoryItem to get
     *
     * @return A tack information object
     */
    HorseTackInfo<HorseBridle, HorseBridleInventoryItem> getBridleForItem(UUID key);

}
