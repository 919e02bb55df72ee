package com.sydalix.core.player.tack.boots;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.tack.HorseTackInfo;
import com.sydalix.core.tack.boots.HorseBoots;

import java.util.List;
import java.util.UUID;

/**
 * An abstraction of the session handling the access to the horse boots inventory of a player
 */
public interface HorseBootsInventorySession {

    /**
     * Adds an item to the player's inventory
     *
     * @param player The player to add the item to
     * @param tack The tack to add to the inventory
     *
     * @return The inventory item
     */
    HorseBootsInventoryItem addItemToInventory(ECPlayer player, HorseBoots tack);

    /**
     * Adds an item, and returns the keys
     *
     * @param player The player to add the items to
     * @param tack The tack to add
     * @param quantity The quantity of items to add
     *
     * @return The key of each boots item in the inventory
     */
    List<UUID> addItemToInventory(ECPlayer player, HorseBoots tack, int quantity);

    /**
     * Removes the item from the player's inventory
     *
     * @param key The key of the InventoryItem
     */
    void removeItemFromInventory(UUID key);

    /**
     * Retrieves information about a horse boots instance
     *
     * @param key The key of the InventoryItem to get
     *
     * @return A tack information object
     */
    HorseTackInfo<HorseBoots, HorseBootsInventoryItem> getBootsForItem(UUID key);

}
