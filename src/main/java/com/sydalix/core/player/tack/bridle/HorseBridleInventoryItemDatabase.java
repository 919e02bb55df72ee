package com.sydalix.core.player.tack.bridle;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.core.player.tack.TackInventoryItemDatabase;

import java.util.UUID;

/**
 * Handles communication between the HorseBridleInventoryItem and the database
 */
public class HorseBridleInventoryItemDatabase extends TackInventoryItemDatabase<HorseBridleInventoryItem> {

    /**
     * Retrieves the table name
     *
     * @return The table name
     */
    @Override
    public String getTableName() {
        return "HORSE_BRIDLE_INVENTORY_ITEM";
    }

    /**
     * Adds a new item it it's database
     *
     * @param horseBridleInventoryItem The item to add
     */
    @Override
    public void create(HorseBridleInventoryItem horseBridleInventoryItem) {
        // Writes every column, including the ownership and tack link. Those two columns are never
        // touched again, because update only sets wear duration and fit quality.
        Query.insertInto(getTableName())
                .columns(
                        QueryColumn.column("UUID", horseBridleInventoryItem.getUuid()),
                        QueryColumn.column("PLAYER_ID", horseBridleInventoryItem.getPlayerId()),
                        QueryColumn.column("TACK_ID", horseBridleInventoryItem.getTackId()),
                        QueryColumn.column("TOTAL_WEAR_DURATION", horseBridleInventoryItem.getTotalWearDuration()),
                        QueryColumn.column("FIT_QUALITY", horseBridleInventoryItem.getFitQuality())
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
    public HorseBridleInventoryItem getFromResultRow(ResultRow row) {
        // Column names here must match the ones written by create and update. A rename in one
        // place without the others breaks loading.
        UUID uuid = row.getUuid("UUID");
        int playerId = row.getInt("PLAYER_ID");
        int tackId = row.getInt("TACK_ID");
        long totalWearDuration = row.getLong("TOTAL_WEAR_DURATION");
        double fitQuality = row.getDouble("FIT_QUALITY");

        return new HorseBridleInventoryItem(uuid, playerId, tackId, totalWearDuration, fitQuality);
    }

    /**
     * Saves an item to the database
     *
     * @param horseBridleInventoryItem The item to save
     */
    @Override
    public void update(HorseBridleInventoryItem horseBridleInventoryItem) {
        // Matches on UUID alone. If no row has that key, nothing is changed, so an item must be
        // created before it is saved.
        Query.update(getTableName())
                .set(
                        QueryColumn.column("TOTAL_WEAR_DURATION", horseBridleInventoryItem.getTotalWearDuration()),
                        QueryColumn.column("FIT_QUALITY", horseBridleInventoryItem.getFitQuality())
                ).where(QueryColumn.column("UUID", horseBridleInventoryItem.getUuid()))
                .execute();
    }
}
