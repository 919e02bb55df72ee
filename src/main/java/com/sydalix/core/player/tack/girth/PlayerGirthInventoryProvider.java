/*
 * Lists a player's girths for the inventory: it fetches the player's girth items, looks up each
 * item's girth by tack id, and wraps that girth in an entry.
 */
package com.sydalix.core.player.tack.girth;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.inventory.PlayerInventoryProvider;
import com.sydalix.core.player.tack.TackInventoryItemEntry;
import com.sydalix.core.tack.girth.HorseGirth;
import com.sydalix.core.tack.girth.HorseGirthRepository;

import java.util.List;

public class PlayerGirthInventoryProvider implements PlayerInventoryProvider<TackInventoryItemEntry>
{	
	@Service
	private HorseGirthInventoryItemRepository horseGirthInventoryItemRepository;
	
	@Service
	private HorseGirthRepository horseGirthRepository;

	@Override
	public List<TackInventoryItemEntry> retrieveItemsForPlayer(ECPlayer player)
	{
		List<HorseGirthInventoryItem> girths = horseGirthInventoryItemRepository.findInventoryItemsByPlayer(player.getId());
		
		// This makes one girth lookup per item; each entry holds only the girth, so the item's
		// UUID, wear and fit are not carried into the result.
		return girths.stream().map(item -> {
			HorseGirth girth = horseGirthRepository.findByKey(item.getTackId()); 
			
			return new TackInventoryItemEntry(girth);
		}).toList();
	}

}
