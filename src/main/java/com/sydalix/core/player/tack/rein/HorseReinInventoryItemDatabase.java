/*
 * Maps rein inventory items to and from rows of the HORSE_REIN_INVENTORY_ITEM table and is the
 * datasource the rein item repository returns. create inserts all five fields, getFromResultRow
 * rebuilds an item from those same column names, and update rewrites only the wear and fit values
 * of the row whose UUID matches.
 */
package com.sydalix.core.player.tack.rein;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.core.player.tack.TackInventoryItemDatabase;

import java.util.UUID;

public class HorseReinInventoryItemDatabase extends TackInventoryItemDatabase<HorseReinInventoryItem> {
    @Override
    public String getTableName() {
        return "HORSE_REIN_INVENTORY_ITEM";
    }

    @Override
    public void create(HorseReinInventoryItem horseReinInventoryItem) {
        // These column names must match the ones read in getFromResultRow, or a stored item cannot
        // be rebuilt from its row.
        Query.insertInto(getTableName())
                .columns(
                        QueryColumn.column("UUID", horseReinInventoryItem.getUuid()),
                        QueryColumn.column("PLAYER_ID", horseReinInventoryItem.getPlayerId()),
                        QueryColumn.column("TACK_ID", horseReinInventoryItem.getTackId()),
                        QueryColumn.column("TOTAL_WEAR_DURATION", horseReinInventoryItem.getTotalWearDuration()),
                        QueryColumn.column("FIT_QUALITY", horseReinInventoryItem.getFitQuality()))
                .execute();
    }

    @Override
    public HorseReinInventoryItem getFromResultRow(ResultRow row) {
        // The item is rebuilt with the stored values as they are; nothing is reset to the zero
        // starting values the session uses for new items.
        var uuid = row.getUuid("UUID");
        var playerId = row.getInt("PLAYER_ID");
        var tackId = row.getInt("TACK_ID");
        var totalWearDuration = row.getLong("TOTAL_WEAR_DURATION");
        var fitQuality = row.getDouble("FIT_QUALITY");

        return new HorseReinInventoryItem(uuid, playerId, tackId, totalWearDuration, fitQuality);
    }

    @Override
    public void update(HorseReinInventoryItem horseReinInventoryItem) {
        // Player and tack IDs are not in the set clause, so an update never moves an item to
        // another owner or tack type; the UUID alone picks the row.
        Query.update(getTableName())
                .set(
                        QueryColumn.column("TOTAL_WEAR_DURATION", horseReinInventoryItem.getTotalWearDuration()),
                        QueryColumn.column("FIT_QUALITY", horseReinInventoryItem.getFitQuality()))
                .where(QueryColumn.column("UUID", horseReinInventoryItem.getUuid()))
                .execute();
    }
}
