/*
 * Lists a player's bonnets for the inventory view. It loads the player's bonnet items, then looks
 * up each catalogue bonnet by tack id. Every entry holds only the bonnet, so two items of the same
 * bonnet become two identical entries.
 */
package com.sydalix.core.player.tack.bonnet;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.inventory.PlayerInventoryProvider;
import com.sydalix.core.player.tack.TackInventoryItemEntry;
import com.sydalix.core.tack.bonnet.HorseBonnet;
import com.sydalix.core.tack.bonnet.HorseBonnetRepository;

import java.util.List;

public class PlayerBonnetInventoryProvider implements PlayerInventoryProvider<TackInventoryItemEntry> {

    @Service
    private HorseBonnetInventoryItemRepository horseBonnetInventoryItemRepository;

    @Service
    private HorseBonnetRepository horseBonnetRepository;

    @Override
    public List<TackInventoryItemEntry> retrieveItemsForPlayer(ECPlayer player) {
        List<HorseBonnetInventoryItem> bonnets = horseBonnetInventoryItemRepository.findInventoryItemsByPlayer(player.getId());
        // Runs one bonnet lookup per item. Stream.toList returns an unmodifiable list that keeps
        // the item order.
        return bonnets.stream().map(b -> {
            HorseBonnet bonnet = horseBonnetRepository.findByKey(b.getTackId());
            return new TackInventoryItemEntry(bonnet);
        }).toList();
    }
}
