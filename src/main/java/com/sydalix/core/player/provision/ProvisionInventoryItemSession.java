/*
 * Contract for a player's provision items. Adding returns the UUIDs of the items created, and
 * removal takes an item UUID and an amount of units. The listings report per item, per provision
 * type, or for one provision id.
 */
package com.sydalix.core.player.provision;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.provision.Provision;

import java.util.List;
import java.util.UUID;

public interface ProvisionInventoryItemSession {

    List<UUID> addItemToInventory(ECPlayer player, Provision provision, int quantity);

    void removeItemFromInventory(UUID id, double quantity);

    List<ProvisionInventoryItemEntry> retrievePlayersInventory(ECPlayer player);

    List<ProvisionTypeInventoryDetails> retrieveListOfProvisionItemsPlayerHas(ECPlayer player);

    List<PlayerProvisionItemInfo> retrievePlayersRemainingInventoryItems(ECPlayer player, int provisionId);
}
