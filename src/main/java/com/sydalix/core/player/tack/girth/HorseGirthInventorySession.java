/*
 * Operations on a player's girth inventory: adding one or several new items, removing one by UUID,
 * and pairing an item with its girth catalogue entry.
 */
package com.sydalix.core.player.tack.girth;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.tack.HorseTackInfo;
import com.sydalix.core.tack.girth.HorseGirth;

import java.util.List;
import java.util.UUID;

public interface HorseGirthInventorySession
{
	HorseGirthInventoryItem addItemToInventory(ECPlayer player, HorseGirth tack);
	List<UUID> addItemToInventory(ECPlayer player, HorseGirth tack, int quantity);
	
	void removeItemFromInventory(UUID key);
	
	HorseTackInfo<HorseGirth, HorseGirthInventoryItem> getGirthForItem(UUID key);
}
