/*
 * Builds a player's wraps inventory listing by loading the player's stored wraps items by player
 * id and turning each one into an entry for its wraps model.
 */
package com.sydalix.core.player.tack.wraps;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.inventory.PlayerInventoryProvider;
import com.sydalix.core.player.tack.TackInventoryItemEntry;
import com.sydalix.core.tack.wraps.HorseWraps;
import com.sydalix.core.tack.wraps.HorseWrapsRepository;

import java.util.List;

public class PlayerWrapsInventoryProvider implements PlayerInventoryProvider<TackInventoryItemEntry> {

    @Service
    private HorseWrapsInventoryItemRepository horseWrapsInventoryItemRepository;

    @Service
    private HorseWrapsRepository horseWrapsRepository;

    @Override
    public List<TackInventoryItemEntry> retrieveItemsForPlayer(ECPlayer player) {
        List<HorseWrapsInventoryItem> wrapsItems = horseWrapsInventoryItemRepository.findInventoryItemsByPlayer(player.getId());
        return wrapsItems.stream().map(b -> {
            // Each item costs one wraps repository lookup, and the entry keeps only the wraps
            // model, so two items for the same tack yield two entries built from that model.
            HorseWraps wraps = horseWrapsRepository.findByKey(b.getTackId());
            return new TackInventoryItemEntry(wraps);
        }).toList();
    }
    
}
