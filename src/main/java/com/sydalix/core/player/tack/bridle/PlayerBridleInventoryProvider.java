package com.sydalix.core.player.tack.bridle;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.inventory.PlayerInventoryProvider;
import com.sydalix.core.player.tack.TackInventoryItemEntry;
import com.sydalix.core.tack.bridle.HorseBridle;
import com.sydalix.core.tack.bridle.HorseBridleRepository;

import java.util.List;

/**
 * Implementation of the PlayerInventoryProvider for horses bridles
 */
public class PlayerBridleInventoryProvider implements PlayerInventoryProvider<TackInventoryItemEntry> {

    @Service
    private HorseBridleInventoryItemRepository horseBridleInventoryItemRepository;

    @Service
    private HorseBridleRepository horseBridleRepository;

    /**
     * Retrieves all the tack items in a player's inventory
     *
     * @param player The player to retrieve the items for
     *
     * @return A list of items in the inventory
     */
    @Override
    public List<TackInventoryItemEntry> retrieveItemsForPlayer(ECPlayer player) {
        // Runs one bridle lookup per inventory item. The result keeps the repository order and
        // holds one entry per item, so duplicate bridles show up as separate entries.
        List<HorseBridleInventoryItem> bridles = horseBridleInventoryItemRepository.findInventoryItemsByPlayer(player.getId());

        return bridles.stream().map(b -> {
            HorseBridle bridle = horseBridleRepository.findByKey(b.getTackId());
            // Only the bridle goes into the entry; the item's key, wear duration and fit quality
            // are dropped. The list from toList cannot be modified.
            return new TackInventoryItemEntry(bridle);
        }).toList();
    }

}
