/*
 * Maps cinch inventory items to rows of the HORSE_CINCH_INVENTORY_ITEM table for the repository.
 * create inserts every column, getFromResultRow rebuilds an item from a row, and update rewrites
 * only the changeable fields, keyed by UUID.
 */
package com.sydalix.core.player.tack.cinch;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.core.player.tack.TackInventoryItemDatabase;

import java.util.UUID;

import static com.sydalix.base.database.QueryColumn.column;

public class HorseCinchInventoryItemDatabase extends TackInventoryItemDatabase<HorseCinchInventoryItem>
{	
	@Override
	public String getTableName()
	{
		return "HORSE_CINCH_INVENTORY_ITEM";
	}
	
	/**
	 * All five columns are written here, so this insert is the only place where the player id and
	 * tack id are stored.
	 */
	@Override
	public void create(HorseCinchInventoryItem horseCinchInventoryItem)
	{
		Query.insertInto(getTableName()).columns(
				column("UUID", horseCinchInventoryItem.getUuid()),
				column("PLAYER_ID", horseCinchInventoryItem.getPlayerId()),
				column("TACK_ID", horseCinchInventoryItem.getTackId()),
				column("TOTAL_WEAR_DURATION", horseCinchInventoryItem.getTotalWearDuration()),
				column("FIT_QUALITY", horseCinchInventoryItem.getFitQuality())
			).execute();
	}
	
	@Override
	public HorseCinchInventoryItem getFromResultRow(ResultRow row)
	{
		// The column names must match the ones used in create and update; renaming a column in
		// only one place breaks the round trip.
		UUID uuid = row.getUuid("UUID");
		int playerId = row.getInt("PLAYER_ID");
		int tackId = row.getInt("TACK_ID");
		long totalWearDuration = row.getLong("TOTAL_WEAR_DURATION");
		double fitQuality = row.getDouble("FIT_QUALITY");
		
		return new HorseCinchInventoryItem(uuid, playerId, tackId, totalWearDuration, fitQuality);
	}
	
	/**
	 * Only wear duration and fit quality change; player id and tack id keep their inserted values,
	 * and a UUID with no row updates nothing.
	 */
	@Override
	public void update(HorseCinchInventoryItem horseCinchInventoryItem)
	{
		Query.update(getTableName()).set(
				column("TOTAL_WEAR_DURATION", horseCinchInventoryItem.getTotalWearDuration()),
				column("FIT_QUALITY", horseCinchInventoryItem.getFitQuality())
			).where(
				column("UUID", horseCinchInventoryItem.getUuid())
			).execute();
	}
}
