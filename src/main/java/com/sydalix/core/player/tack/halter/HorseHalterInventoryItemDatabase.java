/*
 * Maps halter inventory items to and from rows of the HORSE_HALTER_INVENTORY_ITEM table for the
 * generic tack item database base class. create inserts all five fields, getFromResultRow rebuilds
 * an item from the same column names, and update rewrites the two changing measures of the row
 * matched by UUID. The repository reaches these methods through the base class.
 */
package com.sydalix.core.player.tack.halter;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.core.player.tack.TackInventoryItemDatabase;

import java.util.UUID;

public class HorseHalterInventoryItemDatabase extends TackInventoryItemDatabase<HorseHalterInventoryItem> {

    @Override
    public String getTableName() {
        return "HORSE_HALTER_INVENTORY_ITEM";
    }

    @Override
    public void create(HorseHalterInventoryItem horseHalterInventoryItem) {
        // These column names must match the ones read in getFromResultRow and written in update,
        // or stored items will not load or update correctly.
        Query.insertInto(getTableName())
                .columns(
                        QueryColumn.column("UUID", horseHalterInventoryItem.getUuid()),
                        QueryColumn.column("PLAYER_ID", horseHalterInventoryItem.getPlayerId()),
                        QueryColumn.column("TACK_ID", horseHalterInventoryItem.getTackId()),
                        QueryColumn.column("TOTAL_WEAR_DURATION", horseHalterInventoryItem.getTotalWearDuration()),
                        QueryColumn.column("FIT_QUALITY", horseHalterInventoryItem.getFitQuality()))
        .execute();
    }

    @Override
    public HorseHalterInventoryItem getFromResultRow(ResultRow row) {
        // Each value is read by its column name, and the values are passed to the constructor in
        // the same order it declares: uuid, player id, tack id, wear duration, fit quality.
        UUID uuid = row.getUuid("UUID");
        int playerId = row.getInt("PLAYER_ID");
        int tackId = row.getInt("TACK_ID");
        long totalWearDuration = row.getLong("TOTAL_WEAR_DURATION");
        double fitQuality = row.getDouble("FIT_QUALITY");

        return new HorseHalterInventoryItem(uuid, playerId, tackId, totalWearDuration, fitQuality);
    }

    @Override
    public void update(HorseHalterInventoryItem horseHalterInventoryItem) {
        // Only wear duration and fit quality are written. UUID, player id and tack id keep the
        // values they were given at insert.
        Query.update(getTableName())
                .set(
                        QueryColumn.column("TOTAL_WEAR_DURATION", horseHalterInventoryItem.getTotalWearDuration()),
                        QueryColumn.column("FIT_QUALITY", horseHalterInventoryItem.getFitQuality()))
                .where(QueryColumn.column("UUID", horseHalterInventoryItem.getUuid()))
                .execute();
    }
}
