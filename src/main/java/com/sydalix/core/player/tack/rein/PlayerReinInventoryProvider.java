/*
 * Builds the rein part of a player's inventory listing. It fetches the player's rein items, looks
 * up each item's rein definition by tack ID, and wraps that rein as an entry.
 */
package com.sydalix.core.player.tack.rein;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.inventory.PlayerInventoryProvider;
import com.sydalix.core.player.tack.TackInventoryItemEntry;
import com.sydalix.core.tack.rein.HorseReinRepository;

import java.util.List;

public class PlayerReinInventoryProvider implements PlayerInventoryProvider<TackInventoryItemEntry> {
    @Service
    private HorseReinInventoryItemRepository horseReinInventoryItemRepository;
    @Service
    private HorseReinRepository horseReinRepository;


    @Override
    public List<TackInventoryItemEntry> retrieveItemsForPlayer(ECPlayer player) {

        var reins = horseReinInventoryItemRepository.findInventoryItemsByPlayer(player.getId());

        // There is one rein lookup and one entry per item, so two items of the same rein give two
        // entries; the entry keeps only the rein and drops the item's UUID, wear and fit.
        return reins.stream().map(i -> {
            var rein = horseReinRepository.findByKey(i.getTackId());
            return new TackInventoryItemEntry(rein);
        }).toList();
    }
}
