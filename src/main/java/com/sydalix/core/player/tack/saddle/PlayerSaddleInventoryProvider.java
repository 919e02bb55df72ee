/*
 * Builds the saddle part of a player's inventory listing. It fetches the player's saddle items,
 * looks up each item's saddle definition by tack ID, and wraps that saddle as an entry.
 */
package com.sydalix.core.player.tack.saddle;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.inventory.PlayerInventoryProvider;
import com.sydalix.core.player.tack.TackInventoryItemEntry;
import com.sydalix.core.tack.saddle.HorseSaddleRepository;

import java.util.List;

public class PlayerSaddleInventoryProvider implements PlayerInventoryProvider<TackInventoryItemEntry> {
    @Service
    private HorseSaddleInventoryItemRepository horseSaddleInventoryItemRepository;
    @Service
    private HorseSaddleRepository horseSaddleRepository;


    @Override
    public List<TackInventoryItemEntry> retrieveItemsForPlayer(ECPlayer player) {
        var saddles = horseSaddleInventoryItemRepository.findInventoryItemsByPlayer(player.getId());

        // There is one saddle lookup and one entry per item, so two items of the same saddle give
        // two entries; the entry keeps only the saddle and drops the item's UUID, wear and fit.
        return saddles.stream().map(i -> {
            var saddle = horseSaddleRepository.findByKey(i.getTackId());
            return new TackInventoryItemEntry(saddle);
        }).toList();
    }
}
