/*
 * Maps wraps inventory items to rows of the HORSE_WRAPS_INVENTORY_ITEM table: create inserts a
 * full row, getFromResultRow rebuilds an item from a row, and update rewrites the changeable
 * columns of the row matched by UUID.
 */
package com.sydalix.core.player.tack.wraps;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.core.player.tack.TackInventoryItemDatabase;

import java.util.UUID;

public class HorseWrapsInventoryItemDatabase extends TackInventoryItemDatabase<HorseWrapsInventoryItem> {

    @Override
    public String getTableName() {
        return "HORSE_WRAPS_INVENTORY_ITEM";
    }

    @Override
    public void create(HorseWrapsInventoryItem horseWrapsInventoryItem) {
        // All five fields are written here, and these column names must match the ones
        // getFromResultRow reads, or an inserted item will not read back.
        Query.insertInto(getTableName())
                .columns(
                        QueryColumn.column("UUID", horseWrapsInventoryItem.getUuid()),
                        QueryColumn.column("PLAYER_ID", horseWrapsInventoryItem.getPlayerId()),
                        QueryColumn.column("TACK_ID", horseWrapsInventoryItem.getTackId()),
                        QueryColumn.column("TOTAL_WEAR_DURATION", horseWrapsInventoryItem.getTotalWearDuration()),
                        QueryColumn.column("FIT_QUALITY", horseWrapsInventoryItem.getFitQuality())
                )
                .execute();

    }

    @Override
    public HorseWrapsInventoryItem getFromResultRow(ResultRow row) {
        UUID uuid = row.getUuid("UUID");
        int playerId = row.getInt("PLAYER_ID");
        int tackId = row.getInt("TACK_ID");
        long totalWearDuration = row.getLong("TOTAL_WEAR_DURATION");
        double fitQuality = row.getDouble("FIT_QUALITY");
        return new HorseWrapsInventoryItem(uuid, playerId, tackId, totalWearDuration, fitQuality);
    }

    @Override
    public void update(HorseWrapsInventoryItem horseWrapsInventoryItem) {
        // Only wear duration and fit quality are rewritten, so the player and tack ids set at
        // insert never change through this method; the UUID in the where clause picks the single
        // row to change.
        Query.update(getTableName())
                .set(
                        QueryColumn.column("TOTAL_WEAR_DURATION", horseWrapsInventoryItem.getTotalWearDuration()),
                        QueryColumn.column("FIT_QUALITY", horseWrapsInventoryItem.getFitQuality())
                )
                .where(QueryColumn.column("UUID", horseWrapsInventoryItem.getUuid()))
                .execute();
    }
}
