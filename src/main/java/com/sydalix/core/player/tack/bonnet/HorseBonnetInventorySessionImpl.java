/*
 * Creates, removes and resolves bonnet inventory items through the item repository. It uses the
 * bonnet repository to attach the catalogue bonnet to an item. The bulk add reuses the single add,
 * so every new item starts the same way.
 */
package com.sydalix.core.player.tack.bonnet;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.tack.HorseTackInfo;
import com.sydalix.core.tack.bonnet.HorseBonnet;
import com.sydalix.core.tack.bonnet.HorseBonnetRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HorseBonnetInventorySessionImpl implements HorseBonnetInventorySession {

    @Service
    private HorseBonnetRepository horseBonnetRepository;

    @Service
    private HorseBonnetInventoryItemRepository horseBonnetInventoryItemRepository;

    @Override
    public HorseBonnetInventoryItem addItemToInventory(ECPlayer player, HorseBonnet tack) {
        // Each new item gets a fresh random UUID as its key and starts with zero wear duration and
        // zero fit quality.
        HorseBonnetInventoryItem newItem = new HorseBonnetInventoryItem(
                UUID.randomUUID(),
                player.getId(),
                tack.getId(),
                0,
                0
        );
        horseBonnetInventoryItemRepository.add(newItem);
        return newItem;
    }

    @Override
    public List<UUID> addItemToInventory(ECPlayer player, HorseBonnet tack, int quantity) {
        // A negative quantity makes the ArrayList constructor throw IllegalArgumentException
        // before any item is stored. A quantity of zero returns an empty list.
        List<UUID> keys = new ArrayList<>(quantity);
        // Each pass stores its own item. For example, a quantity of 3 stores three items and
        // returns their three UUIDs in creation order.
        for (int i = 0; i < quantity; i++) {
            HorseBonnetInventoryItem item = addItemToInventory(player, tack);
            keys.add(item.getUuid());
        }
        return keys;
    }

    @Override
    public void removeItemFromInventory(UUID key) {
        horseBonnetInventoryItemRepository.removeByKey(key);
    }

    @Override
    public HorseTackInfo<HorseBonnet, HorseBonnetInventoryItem> getBonnetForItem(UUID key) {
        // Two lookups run in order: first the item by its UUID, then the catalogue bonnet by the
        // item's tack id.
        HorseBonnetInventoryItem item = horseBonnetInventoryItemRepository.findByKey(key);
        HorseBonnet tack = horseBonnetRepository.findByKey(item.getTackId());
        return new HorseTackInfo<>(tack, item);
    }
}
