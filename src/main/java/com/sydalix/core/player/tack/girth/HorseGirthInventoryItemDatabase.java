/*
 * Maps girth inventory items to rows of the HORSE_GIRTH_INVENTORY_ITEM table for the repository.
 * create inserts every column, getFromResultRow rebuilds an item from a row, and update rewrites
 * only the changeable fields, keyed by UUID.
 */
package com.sydalix.core.player.tack.girth;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.core.player.tack.TackInventoryItemDatabase;

import java.util.UUID;

import static com.sydalix.base.database.QueryColumn.column;

public class HorseGirthInventoryItemDatabase extends TackInventoryItemDatabase<HorseGirthInventoryItem>
{	
	@Override
	public String getTableName()
	{
		return "HORSE_GIRTH_INVENTORY_ITEM";
	}
	
	/**
	 * All five columns are written here, so this insert is the only place where the player id and
	 * tack id are stored.
	 */
	@Override
	public void create(HorseGirthInventoryItem horseGirthInventoryItem)
	{
		Query.insertInto(getTableName()).columns(
				column("UUID", horseGirthInventoryItem.getUuid()),
				column("PLAYER_ID", horseGirthInventoryItem.getPlayerId()),
				column("TACK_ID", horseGirthInventoryItem.getTackId()),
				column("TOTAL_WEAR_DURATION", horseGirthInventoryItem.getTotalWearDuration()),
				column("FIT_QUALITY", horseGirthInventoryItem.getFitQuality())
			).execute();
	}
	
	@Override
	public HorseGirthInventoryItem getFromResultRow(ResultRow row)
	{
		// The column names must match the ones used in create and update; renaming a column in
		// only one place breaks the round trip.
		UUID uuid = row.getUuid("UUID");
		int playerId = row.getInt("PLAYER_ID");
		int tackId = row.getInt("TACK_ID");
		long totalWearDuration = row.getLong("TOTAL_WEAR_DURATION");
		double fitQuality = row.getDouble("FIT_QUALITY");
		
		return new HorseGirthInventoryItem(uuid, playerId, tackId, totalWearDuration, fitQuality);
	}
	
	/**
	 * Only wear duration and fit quality change; player id and tack id keep their inserted values,
	 * and a UUID with no row updates nothing.
	 */
	@Override
	public void update(HorseGirthInventoryItem horseGirthInventoryItem)
	{
		Query.update(getTableName()).set(
				column("TOTAL_WEAR_DURATION", horseGirthInventoryItem.getTotalWearDuration()),
				column("FIT_QUALITY", horseGirthInventoryItem.getFitQuality())
			).where(
				column("UUID", horseGirthInventoryItem.getUuid())
			).execute();
	}
}
