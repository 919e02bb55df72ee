/*
 * Operations on a player's cinch inventory: adding one or several new items, removing one by UUID,
 * and pairing an item with its cinch catalogue entry.
 */
package com.sydalix.core.player.tack.cinch;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.tack.HorseTackInfo;
import com.sydalix.core.tack.cinch.HorseCinch;

import java.util.List;
import java.util.UUID;

public interface HorseCinchInventorySession
{
	HorseCinchInventoryItem addItemToInventory(ECPlayer player, HorseCinch tack);
	List<UUID> addItemToInventory(ECPlayer player, HorseCinch tack, int quantity);
	
	void removeItemFromInventory(UUID key);
	
	HorseTackInfo<HorseCinch, HorseCinchInventoryItem> getCinchForItem(UUID key);
}
