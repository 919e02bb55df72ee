/*
 * Source of one kind of inventory entry for a player, merged by the session.
 */
package com.sydalix.core.player.inventory;

import com.sydalix.core.player.ECPlayer;

import java.util.List;

public interface PlayerInventoryProvider<T extends PlayerInventoryItemEntry<?>> {
    List<T> retrieveItemsForPlayer(ECPlayer player);
}
