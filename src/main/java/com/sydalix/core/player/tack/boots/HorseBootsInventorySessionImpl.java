package com.sydalix.core.player.tack.boots;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.tack.HorseTackInfo;
import com.sydalix.core.tack.boots.HorseBoots;
import com.sydalix.core.tack.boots.HorseBootsRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Implementation of the session handling the access to the horse boots inventory of a player
 */
public class HorseBootsInventorySessionImpl implements HorseBootsInventorySession {

    @Service
    private HorseBootsRepository horseBootsRepository;

    @Service
    private HorseBootsInventoryItemRepository horseBootsInventoryItemRepository;

    /**
     * Adds an item to the player's inventory
     *
     * @param player The player to add the item to
     * @param tack The tack to add to the inventory
     *
     * @return The inventory item
     */
    @Override
    public HorseBootsInventoryItem addItemToInventory(ECPlayer player, HorseBoots tack) {
        // Each call makes a new random key, so adding the same tack twice gives two separate
        // items. New items start with zero wear and zero fit quality.
        HorseBootsInventoryItem newItem = new HorseBootsInventoryItem(UUID.randomUUID(), player.getId(), tack.getId(), 0L, 0.0);
        horseBootsInventoryItemRepository.add(newItem);

        return newItem;
    }

    /**
     * Adds an item, and returns the keys
     *
     * @param player The player to add the items to
     * @param tack The tack to add
     * @param quantity The quantity of items to add
     *
     * @return The key of each boots item in the inventory
     */
    @Override
    public List<UUID> addItemToInventory(ECPlayer player, HorseBoots tack, int quantity) {
        // With a quantity of zero or less, the loop never runs and an empty list comes back. A
        // negative quantity fails first here, because the list capacity cannot be negative.
        List<UUID> keys = new ArrayList<>(quantity);
        for (int i = 0; i < quantity; i++) {
            // Each item is stored on its own, so if one add fails partway, the items before it are
            // already saved. The returned keys keep the order in which the items were added.
            HorseBootsInventoryItem item = addItemToInventory(player, tack);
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
        horseBootsInventoryItemRepository.removeByKey(key);
    }

    /**
     * Retrieves information about a horse boots instance
     *
     * @param key The key of the InventoryItem to get
     *
     * @return A tack information object
     */
    @Override
    public HorseTackInfo<HorseBoots, HorseBootsInventoryItem> getBootsForItem(UUID key) {
        // Depends on the key existing. If the lookup yields no item, reading its tack ID fails
        // before the tack is looked up.
        HorseBootsInventoryItem item = horseBootsInventoryItemRepository.findByKey(key);
        HorseBoots tack = horseBootsRepository.findByKey(item.getTackId());

        return new HorseTackInfo<>(tack, item);
    }

}
