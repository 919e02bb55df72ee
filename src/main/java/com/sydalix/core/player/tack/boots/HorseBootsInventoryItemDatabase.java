package com.sydalix.core.player.tack.boots;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.core.player.tack.TackInventoryItemDatabase;

import java.util.UUID;

/**
 * Handles communication between the database and the repository
 */
public class HorseBootsInventoryItemDatabase extends TackInventoryItemDatabase<HorseBootsInventoryItem> {

    /**
     * Retrieves the table name
     *
     * @return The table name
     */
    @Override
    public String getTableName() {
        return "HORSE_BOOTS_INVENTORY_ITEM";
    }

    /**
     * Adds a new item it it's database
     *
     * @param horseBootsInventoryItem The item to add
     */
    @Override
    public void create(HorseBootsInventoryItem horseBootsInventoryItem) {
        // Writes every column, including the ownership and tack link. Those two columns are never
        // touched again, because update only sets wear duration and fit quality.
        Query.insertInto(getTableName())
                .columns(
                        QueryColumn.column("UUID", horseBootsInventoryItem.getUuid()),
                        QueryColumn.column("PLAYER_ID", horseBootsInventoryItem.getPlayerId()),
                        QueryColumn.column("TACK_ID", horseBootsInventoryItem.getTackId()),
                        QueryColumn.column("TOTAL_WEAR_DURATION", horseBootsInventoryItem.getTotalWearDuration()),
                        QueryColumn.column("FIT_QUALITY", horseBootsInventoryItem.getFitQuality())
                ).execute();
    }

    /**
     * Retrieves an item from the resultRow
     *
     * @param row The row/result of the database query
     *
     * @return The item
     */
    @Override
    public HorseBootsInventoryItem getFromResultRow(ResultRow row){
        // Column names here must match the ones written by create and update. A rename in one
        // place without the others breaks loading.
        UUID uuid = row.getUuid("UUID");
        int playerId = row.getInt("PLAYER_ID");
        int tackId = row.getInt("TACK_ID");
        long totalWearDuration = row.getLong("TOTAL_WEAR_DURATION");
        double fitQuality = row.getDouble("FIT_QUALITY");

        return new HorseBootsInventoryItem(uuid, playerId, tackId, totalWearDuration, fitQuality);
    }

    /**
     * Saves an item to the database
     *
     * @param horseBootsInventoryItem The item to save
     */
    @Override
    public void update(HorseBootsInventoryItem horseBootsInventoryItem) {
        // Matches on UUID alone. If no row has that key, nothing is changed, so an item must be
        // created before it is saved.
        Query.update(getTableName())
                .set(
                        QueryColumn.column("TOTAL_WEAR_DURATION", horseBootsInventoryItem.getTotalWearDuration()),
                        QueryColumn.column("FIT_QUALITY", horseBootsInventoryItem.getFitQuality())
                ).where(QueryColumn.column("UUID", horseBootsInventoryItem.getUuid()))
                .execute();
    }
}
