package com.sydalix.core.player.tack.bridle;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.tack.HorseTackInfo;
import com.sydalix.core.tack.bridle.HorseBridle;
import com.sydalix.core.tack.bridle.HorseBridleRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * An implementation of a player's horse bridle inventory
 */
public class HorseBridleInventorySessionImpl implements HorseBridleInventorySession {

    @Service
    private HorseBridleRepository horseBridleRepository;

    @Service
    private HorseBridleInventoryItemRepository horseBridleInventoryItemRepository;

    /**
     * Adds an item to the player's inventory
     *
     * @param player The player to add the item to
     * @param tack The tack to add to the inventory
     *
     * @return The inventory item
     */
    @Override
    public HorseBridleInventoryItem addItemToInventory(ECPlayer player, HorseBridle tack) {
        // Each call makes a new random key, so adding the same bridle twice gives two separate
        // items. New items start with zero wear and zero fit quality.
        HorseBridleInventoryItem newItem = new HorseBridleInventoryItem(UUID.randomUUID(), player.getId(), tack.getId(), 0L, 0.0);
        horseBridleInventoryItemRepository.add(newItem);

        return newItem;
    }

    /**
     * Adds an item, and returns the keys
     *
     * @param player The player to add the items to
     * @param tack The tack to add
     * @param quantity The quantity of items to add
     *
     * @return The key of each bridle in the inventory
     */
    @Override
    public List<UUID> addItemToInventory(ECPlayer player, HorseBridle tack, int quantity) {
        // With a quantity of zero or less, the loop never runs and an empty list comes back. A
        // negative quantity fails first here, because the list capacity cannot be negative.
        List<UUID> keys = new ArrayList<>(quantity);
        for (int i = 0; i < quantity; i++) {
            // Each item is stored on its own, so if one add fails partway, the items before it are
            // already saved. The returned keys keep the order in which the items were added.
            HorseBridleInventoryItem item = addItemToInventory(player, tack);
            keys.add(item.getUuid());
        }

        return keys;
    }

    /**
     * Removes the item from the player's inventory
     *
     * @param key The key of the InventoryItem
     */
    @Override
    public void removeItemFromInventory(UUID key) {
        // Deletes by item key only. Nothing here checks which player owns the item.
        horseBridleInventoryItemRepository.removeByKey(key);
    }

    /**
     * Retrieves information about a horse bridle instance
     *
     * @param key The key of the InventoryItem to get
     *
     * @return A tack information object
     */
    @Override
    public HorseTackInfo<HorseBridle, HorseBridleInventoryItem> getBridleForItem(UUID key) {
        // Depends on the key existing. If the lookup yields no item, reading its tack ID fails
        // before the tack is looked up.
        HorseBridleInventoryItem item = horseBridleInventoryItemRepository.findByKey(key);
        HorseBridle tack = horseBridleRepository.findByKey(item.getTackId());

        return new HorseTackInfo<>(tack, item);
    }

}
