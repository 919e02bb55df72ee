/*
 * Lists a player's cinches for the inventory: it fetches the player's cinch items, looks up each
 * item's cinch by tack id, and wraps that cinch in an entry.
 */
package com.sydalix.core.player.tack.cinch;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.inventory.PlayerInventoryProvider;
import com.sydalix.core.player.tack.TackInventoryItemEntry;
import com.sydalix.core.tack.cinch.HorseCinch;
import com.sydalix.core.tack.cinch.HorseCinchRepository;

import java.util.List;

public class PlayerCinchInventoryProvider implements PlayerInventoryProvider<TackInventoryItemEntry>
{	
	@Service
	private HorseCinchInventoryItemRepository horseCinchInventoryItemRepository;
	
	@Service
	private HorseCinchRepository horseCinchRepository;

	@Override
	public List<TackInventoryItemEntry> retrieveItemsForPlayer(ECPlayer player)
	{
		List<HorseCinchInventoryItem> cinches = horseCinchInventoryItemRepository.findInventoryItemsByPlayer(player.getId());
		
		// This makes one cinch lookup per item; each entry holds only the cinch, so the item's
		// UUID, wear and fit are not carried into the result.
		return cinches.stream().map(item -> {
			HorseCinch cinch = horseCinchRepository.findByKey(item.getTackId()); 
			
			return new TackInventoryItemEntry(cinch);
		}).toList();
	}

}
