package com.sydalix.core.player.tack.bonnet;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.tack.HorseTackInfo;
import com.sydalix.core.tack.bonnet.HorseBonnet;

import java.util.List;
import java.util.UUID;

/**
 * Bonnet-specific inventory operations. TackInventorySessionImpl delegates its single-item add to
 * this for HorseBonnet tack.
 */
public interface HorseBonnetInventorySession {

    /**
     * Adds the given tack to the given player's inventory
     *
     * @param player the player whose inventory to add
     * @param tack   the tack to add
     * @return the tack's inventory item
     */
    HorseBonnetInventoryItem addItemToInventory(ECPlayer player, HorseBonnet tack);

    /**
     * Adds the given tack to the given player's inventory and returns a list of UUIDs representing the inventory
     * items.
     *
     * @param player   the player whose inventory to add
     * @param tack     the tack to add
     * @param quantity the number of items to add
     * @return the keys of the new inventory items
     */
    List<UUID> addItemToInventory(ECPlayer player, HorseBonnet tack, int quantity);

    /**
     * Removes the given item from the player's inventory
     *
     * @param key the item's UUID
     */
    void removeItemFromInventory(UUID key);

    /**
     * Retrieves the tack info for the given inventory item
     *
     * @param key the item's key
     * @return the tack info
     */
    HorseTackInfo<HorseBonnet, HorseBonnetInventoryItem> getBonnetForItem(UUID key);
}
