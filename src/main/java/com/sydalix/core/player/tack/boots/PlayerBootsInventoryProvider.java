package com.sydalix.core.player.tack.boots;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.inventory.PlayerInventoryProvider;
import com.sydalix.core.player.tack.TackInventoryItemEntry;
import com.sydalix.core.tack.boots.HorseBoots;
import com.sydalix.core.tack.boots.HorseBootsRepository;

import java.util.List;

/**
 * Implementation of the PlayerInventoryProvider for horses boots
 */
public class PlayerBootsInventoryProvider implements PlayerInventoryProvider<TackInventoryItemEntry> {

    @Service
    private HorseBootsInventoryItemRepository horseBootsInventoryItemRepository;

    @Service
    private HorseBootsRepository horseBootsRepository;

    /**
     * Retrieves all the tack items in a player's inventory
     *
     * @param player The player to retrieve the items for
     *
     * @return A list of items in the inventory
     */
    @Override
    public List<TackInventoryItemEntry> retrieveItemsForPlayer(ECPlayer player) {
        // Runs one tack lookup per inventory item. The result keeps the repository order and holds
        // one entry per item, so duplicate tacks show up as separate entries.
        List<HorseBootsInventoryItem> bootsItems = horseBootsInventoryItemRepository.findInventoryItemsByPlayer(player.getId());

        return bootsItems.stream().map(b -> {
            HorseBoots boots = horseBootsRepository.findByKey(b.getTackId());
            // Only the tack goes into the entry; the item's key, wear duration and fit quality are
            // dropped. The list from toList cannot be modified.
            return new TackInventoryItemEntry(boots);
        }).toList();
    }

}
