/*
 * Turns a player's stored provision items into inventory entries for the player inventory provider
 * contract. retrieveItemsForPlayer loads the player's items by player id, collects their distinct
 * provision ids and fetches those provisions in one batch. It then pairs each item with its
 * provision and converts the item's millisecond timestamps to Date values, keeping absent expiry
 * times as null.
 */
package com.sydalix.core.player.provision;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.inventory.PlayerInventoryProvider;
import com.sydalix.core.provision.Provision;
import com.sydalix.core.provision.ProvisionRepository;

import java.util.Date;
import java.util.List;

public class PlayerProvisionInventoryProvider implements PlayerInventoryProvider<ProvisionInventoryItemEntry> {

    @Service
    private ProvisionInventoryItemRepository provisionInventoryItemRepository;
    @Service
    private ProvisionRepository provisionRepository;

    @Override
    public List<ProvisionInventoryItemEntry> retrieveItemsForPlayer(ECPlayer player) {
        List<ProvisionInventoryItem> playersItems = provisionInventoryItemRepository.findInventoryItemsByPlayer(player.getId());
        List<Integer> provisionIds = playersItems.stream()
                .map(ProvisionInventoryItem::getProvisionId)
                .distinct()
                .toList();
        // Only distinct ids are looked up, so items of provisions 4, 4 and 7 fetch just ids 4 and
        // 7.
        List<Provision> provisions = provisionRepository.findByKeys(provisionIds);

        return playersItems.stream()
                .map(item -> {
                    // If an item's provision id is not among the fetched provisions, orElseThrow
                    // fails the whole call with NoSuchElementException.
                    Provision provision = provisions.stream()
                            .filter(p -> p.getId() == item.getProvisionId())
                            .findFirst()
                            .orElseThrow();
                    // The item's remaining units fill both the entry's quantity and its
                    // unitsRemaining.
                    return new ProvisionInventoryItemEntry(
                            provision,
                            item.getUnitsRemaining(),
                            item.getUuid(),
                            new Date(item.getAcquireTime()),
                            item.getStartExpiryTime() != null ? new Date(item.getStartExpiryTime()) : null,
                            item.getEndExpiryTime() != null ? new Date(item.getEndExpiryTime()) : null,
                            item.getUnitsRemaining(),
                            item.isSpoiled()
                    );
                })
                .toList();
    }
}
