/*
 * Implements the saddle inventory session over two repositories. Item records are added, removed
 * and found in the saddle item repository, and saddle definitions are looked up by tack ID in the
 * saddle repository. The bulk add repeats the single add once per unit.
 */
package com.sydalix.core.player.tack.saddle;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.tack.HorseTackInfo;
import com.sydalix.core.tack.saddle.HorseSaddle;
import com.sydalix.core.tack.saddle.HorseSaddleRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HorseSaddleInventorySessionImpl implements HorseSaddleInventorySession {
    @Service
    private HorseSaddleRepository horseSaddleRepository;
    @Service
    private HorseSaddleInventoryItemRepository horseSaddleInventoryItemRepository;


    @Override
    public HorseSaddleInventoryItem addItemToInventory(ECPlayer player, HorseSaddle horseSaddle) {
        // Each new item gets a fresh random UUID and starts with zero wear duration and zero fit
        // quality.
        var newItem = new HorseSaddleInventoryItem(UUID.randomUUID(), player.getId(), horseSaddle.getId(), 0, 0.0d);

        horseSaddleInventoryItemRepository.add(newItem);
        return newItem;
    }

    @Override
    public List<UUID> addItemToInventory(ECPlayer player, HorseSaddle horseSaddle, int quantity) {
        // The list is sized to quantity, so a negative quantity throws IllegalArgumentException
        // here; zero returns an empty list and adds nothing.
        var list = new ArrayList<UUID>(quantity);

        // Each pass adds its item straight away, so if a later pass throws, the items already
        // added stay added; for example, a failure on the third of five leaves two items added.
        for (int i = 0; i < quantity; i++) {
            var saddleItem = addItemToInventory(player, horseSaddle);
            list.add(saddleItem.getUuid());
        }

        return list;
    }

    @Override
    public void removeItemFromInventory(UUID key) {
        horseSaddleInventoryItemRepository.removeByKey(key);
    }

    @Override
    public HorseTackInfo<HorseSaddle, HorseSaddleInventoryItem> getSaddleForItem(UUID key) {
        // The item's tack ID is the link to its saddle definition; the saddle and the item are
        // returned together.
        var item = horseSaddleInventoryItemRepository.findByKey(key);
        var saddle = horseSaddleRepository.findByKey(item.getTackId());

        return new HorseTackInfo<>(saddle, item);
    }
}
