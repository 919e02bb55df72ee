/*
 * Implements the rein inventory session over two repositories. Item records are added, removed and
 * found in the rein item repository, and rein definitions are looked up by tack ID in the rein
 * repository. The bulk add repeats the single add once per unit.
 */
package com.sydalix.core.player.tack.rein;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.tack.HorseTackInfo;
import com.sydalix.core.tack.rein.HorseRein;
import com.sydalix.core.tack.rein.HorseReinRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HorseReinInventorySessionImpl implements HorseReinInventorySession {
    @Service
    private HorseReinRepository horseReinRepository;
    @Service
    private HorseReinInventoryItemRepository horseReinInventoryItemRepository;


    @Override
    public HorseReinInventoryItem addItemToInventory(ECPlayer player, HorseRein horseRein) {
        // Each new item gets a fresh random UUID and starts with zero wear duration and zero fit
        // quality.
        var newItem = new HorseReinInventoryItem(UUID.randomUUID(), player.getId(), horseRein.getId(), 0, 0.0d);

        horseReinInventoryItemRepository.add(newItem);
        return newItem;
    }

    @Override
    public List<UUID> addItemToInventory(ECPlayer player, HorseRein horseRein, int quantity) {
        // The list is sized to quantity, so a negative quantity throws IllegalArgumentException
        // here; zero returns an empty list and adds nothing.
        var list = new ArrayList<UUID>(quantity);

        // Each pass adds its item straight away, so if a later pass throws, the items already
        // added stay added.
        for (int i = 0; i < quantity; i++) {
            var reinItem = addItemToInventory(player, horseRein);
            list.add(reinItem.getUuid());
        }

        return list;
    }

    @Override
    public void removeItemFromInventory(UUID key) {
        horseReinInventoryItemRepository.removeByKey(key);
    }

    @Override
    public HorseTackInfo<HorseRein, HorseReinInventoryItem> getReinForItem(UUID key) {
        // The item's tack ID is the link to its rein definition; the rein and the item are
        // returned together.
        var item = horseReinInventoryItemRepository.findByKey(key);
        var rein = horseReinRepository.findByKey(item.getTackId());

        return new HorseTackInfo<>(rein, item);
    }
}
