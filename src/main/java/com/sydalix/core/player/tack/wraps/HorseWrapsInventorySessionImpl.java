/*
 * Implements the wraps inventory session on top of two repositories: new items are built and
 * stored through the item repository, and a lookup pairs a stored item with the wraps model named
 * by its tack id.
 */
package com.sydalix.core.player.tack.wraps;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.tack.HorseTackInfo;
import com.sydalix.core.tack.wraps.HorseWraps;
import com.sydalix.core.tack.wraps.HorseWrapsRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HorseWrapsInventorySessionImpl implements HorseWrapsInventorySession {
    
    @Service
    private HorseWrapsRepository horseWrapsRepository;

    @Service
    private HorseWrapsInventoryItemRepository horseWrapsInventoryItemRepository;

    @Override
    public HorseWrapsInventoryItem addItemToInventory(ECPlayer player, HorseWraps horseWraps) {
        // A new random UUID becomes the item's key, and wear duration and fit quality both start
        // at zero.
        HorseWrapsInventoryItem newItem = new HorseWrapsInventoryItem(UUID.randomUUID(), player.getId(), horseWraps.getId(), 0, 0);
        horseWrapsInventoryItemRepository.add(newItem);

        return newItem;
    }

    @Override
    public List<UUID> addItemToInventory(ECPlayer player, HorseWraps horseWraps, int quantity) {
        // Each entry goes through the single-item overload, so every UUID is already stored when
        // it is returned; a quantity of 0 gives an empty list, and a negative quantity makes the
        // ArrayList constructor throw IllegalArgumentException.
        List<UUID> keys = new ArrayList<>(quantity);
        for (int i = 0; i < quantity; i++) {
            HorseWrapsInventoryItem item = addItemToInventory(player, horseWraps);
            keys.add(item.getUuid());
        }
        return keys;
    }

    @Override
    public void removeItemFromInventory(UUID uuid) {
        horseWrapsInventoryItemRepository.removeByKey(uuid);
    }

    @Override
    public HorseTackInfo<HorseWraps, HorseWrapsInventoryItem> getWrapsForItem(UUID uuid) {
        HorseWrapsInventoryItem item = horseWrapsInventoryItemRepository.findByKey(uuid);
        HorseWraps wraps = horseWrapsRepository.findByKey(item.getTackId());

        return new HorseTackInfo<HorseWraps,HorseWrapsInventoryItem>(wraps, item);
    }

}
