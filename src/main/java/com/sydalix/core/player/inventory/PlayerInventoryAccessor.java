/*
 * Binds inventory operations to one player by passing the player held by AbstractPlayerAccessor to
 * the shared static PlayerInventorySession service. The overloads without a quantity use 1.
 */
package com.sydalix.core.player.inventory;

import com.sydalix.cdi.Service;
import com.sydalix.core.item.ECItem;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;

import java.util.List;
import java.util.UUID;

public class PlayerInventoryAccessor extends AbstractPlayerAccessor {

    @Service
    private static PlayerInventorySession playerInventorySession;

    public PlayerInventoryAccessor(CorePlayer player) {
        super(player);
    }

    public void addItem(ECItem item) {
        addItem(item, 1);
    }

    public List<UUID> addItem(ECItem item, int quantity) {
        return playerInventorySession.addItemToInventory(player, item, quantity);
    }

    /**
     * The key names which stored entry to remove; the session decides whether the key is used for
     * the given item type.
     */
    public void removeItem(ECItem item, UUID key) {
        removeItem(item, key, 1);
    }

    public void removeItem(ECItem item, UUID key, int quantity) {
        playerInventorySession.removeItemFromInventory(player, item, key, quantity);
    }

    public List<PlayerInventoryItemEntry<?>> getItems() {
        return playerInventorySession.retrievePlayersInventory(player);
    }
}
