/*
 * Runs the cinch inventory session with two injected repositories. Items are created and removed
 * through the item repository, and lookups join an item to its cinch through the tack id.
 */
package com.sydalix.core.player.tack.cinch;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.tack.HorseTackInfo;
import com.sydalix.core.tack.cinch.HorseCinch;
import com.sydalix.core.tack.cinch.HorseCinchRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HorseCinchInventorySessionImpl implements HorseCinchInventorySession
{
	@Service
	private HorseCinchRepository horseCinchRepository;
	
	@Service
	private HorseCinchInventoryItemRepository horseCinchInventoryItemRepository;
	
	@Override
	public HorseCinchInventoryItem addItemToInventory(ECPlayer player, HorseCinch tack)
	{
		// Each new item gets a fresh random UUID and starts with zero wear duration and zero fit
		// quality.
		HorseCinchInventoryItem newItem = new HorseCinchInventoryItem(
				UUID.randomUUID(),
				player.getId(),
				tack.getId(),
				0,
				0
			);
		
		horseCinchInventoryItemRepository.add(newItem);
		
		return newItem;
	}
	
	@Override
	public List<UUID> addItemToInventory(ECPlayer player, HorseCinch tack, int quantity)
	{
		// A negative quantity makes this ArrayList constructor throw before anything is stored;
		// zero returns an empty list.
		List<UUID> keys = new ArrayList<UUID>(quantity);
		
		// Items are stored one at a time, so a failure part way leaves the earlier items stored;
		// for quantity 3 the list holds three distinct keys in creation order.
		for (int i = 0; i < quantity; i++)
		{
			HorseCinchInventoryItem item = addItemToInventory(player, tack);
			keys.add(item.getUuid());
		}
		
		return keys;
	}
	
	@Override
	public void removeItemFromInventory(UUID key)
	{
		horseCinchInventoryItemRepository.removeByKey(key);
	}
	
	@Override
	public HorseTackInfo<HorseCinch, HorseCinchInventoryItem> getCinchForItem(UUID key)
	{
		// The key must resolve to an item, because its tack id is read straight from the result.
		HorseCinchInventoryItem item = horseCinchInventoryItemRepository.findByKey(key);
		HorseCinch tack = horseCinchRepository.findByKey(item.getTackId());
		
		return new HorseTackInfo<HorseCinch, HorseCinchInventoryItem>(tack, item);
	}

}
