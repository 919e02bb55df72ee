/*
 * Runs the girth inventory session with two injected repositories. Items are created and removed
 * through the item repository, and lookups join an item to its girth through the tack id.
 */
package com.sydalix.core.player.tack.girth;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.tack.HorseTackInfo;
import com.sydalix.core.tack.girth.HorseGirth;
import com.sydalix.core.tack.girth.HorseGirthRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HorseGirthInventorySessionImpl implements HorseGirthInventorySession
{
	@Service
	private HorseGirthRepository horseGirthRepository;
	
	@Service
	private HorseGirthInventoryItemRepository horseGirthInventoryItemRepository;
	
	@Override
	public HorseGirthInventoryItem addItemToInventory(ECPlayer player, HorseGirth tack)
	{
		// Each new item gets a fresh random UUID and starts with zero wear duration and zero fit
		// quality.
		HorseGirthInventoryItem newItem = new HorseGirthInventoryItem(
				UUID.randomUUID(),
				player.getId(),
				tack.getId(),
				0,
				0
			);
		
		horseGirthInventoryItemRepository.add(newItem);
		
		return newItem;
	}
	
	@Override
	public List<UUID> addItemToInventory(ECPlayer player, HorseGirth tack, int quantity)
	{
		// A negative quantity makes this ArrayList constructor throw before anything is stored;
		// zero returns an empty list.
		List<UUID> keys = new ArrayList<UUID>(quantity);
		
		// Items are stored one at a time, so a failure part way leaves the earlier items stored;
		// for quantity 3 the list holds three distinct keys in creation order.
		for (int i = 0; i < quantity; i++)
		{
			HorseGirthInventoryItem item = addItemToInventory(player, tack);
			keys.add(item.getUuid());
		}
		
		return keys;
	}
	
	@Override
	public void removeItemFromInventory(UUID key)
	{
		horseGirthInventoryItemRepository.removeByKey(key);
	}
	
	@Override
	public HorseTackInfo<HorseGirth, HorseGirthInventoryItem> getGirthForItem(UUID key)
	{
		// The key must resolve to an item, because its tack id is read straight from the result.
		HorseGirthInventoryItem item = horseGirthInventoryItemRepository.findByKey(key);
		HorseGirth tack = horseGirthRepository.findByKey(item.getTackId());
		
		return new HorseTackInfo<HorseGirth, HorseGirthInventoryItem>(tack, item);
	}

}
