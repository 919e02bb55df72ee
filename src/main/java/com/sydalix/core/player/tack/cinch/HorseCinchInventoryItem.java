/*
 * A cinch in a player's inventory: the constructor hands all five fields to the tack item base,
 * and save writes the current state back through the cinch inventory repository.
 */
package com.sydalix.core.player.tack.cinch;

import com.sydalix.cdi.Services;
import com.sydalix.core.player.tack.TackInventoryItem;

import java.util.UUID;

public class HorseCinchInventoryItem extends TackInventoryItem
{
	public HorseCinchInventoryItem(UUID uuid, int playerId, int tackId, long totalWearDuration, double fitQuality)
	{
		super(uuid, playerId, tackId, totalWearDuration, fitQuality);
	}
	
	@Override
	public void save()
	{
		Services.getService(HorseCinchInventoryItemRepository.class).update(this);
	}
}
