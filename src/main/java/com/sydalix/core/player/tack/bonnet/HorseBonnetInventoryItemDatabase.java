/*
 * Maps bonnet inventory items to rows of one table and back. create writes all five columns, and
 * getFromResultRow reads the same five names back into an item. update rewrites only the wear
 * duration and fit quality, matched by UUID, so an item's player and tack ids stay as first
 * inserted. The column names must stay identical across the three methods.
 */
package com.sydalix.core.player.tack.bonnet;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.core.player.tack.TackInventoryItemDatabase;

import java.util.UUID;

public class HorseBonnetInventoryItemDatabase extends TackInventoryItemDatabase<HorseBonnetInventoryItem> {

    @Override
    public String getTableName() {
        return "HORSE_BONNET_INVENTORY_ITEM";
    }

    @Override
    public void create(HorseBonnetInventoryItem horseBonnetInventoryItem) {
        // The UUID inserted here is the key that update later matches on.
        Query.insertInto(getTableName())
                .columns(
                        QueryColumn.column("UUID", horseBonnetInventoryItem.getUuid()),
                        QueryColumn.column("PLAYER_ID", horseBonnetInventoryItem.getPlayerId()),
                        QueryColumn.column("TACK_ID", horseBonnetInventoryItem.getTackId()),
                        QueryColumn.column("TOTAL_WEAR_DURATION", horseBonnetInventoryItem.getTotalWearDuration()),
                        QueryColumn.column("FIT_QUALITY", horseBonnetInventoryItem.getFitQuality())
                ).execute();
    }

    @Override
    public HorseBonnetInventoryItem getFromResultRow(ResultRow row) {
        UUID uuid = row.getUuid("UUID");
        int playerId = row.getInt("PLAYER_ID");
        int tackId = row.getInt("TACK_ID");
        long totalWearDuration = row.getLong("TOTAL_WEAR_DURATION");
        double fitQuality = row.getDouble("FIT_QUALITY");

        // The argument order must follow the constructor: uuid, player id, tack id, wear duration,
        // fit quality.
        return new HorseBonnetInventoryItem(uuid, playerId, tackId, totalWearDuration, fitQuality);
    }

    @Override
    public void update(HorseBonnetInventoryItem horseBonnetInventoryItem) {
        // PLAYER_ID and TACK_ID are left out of the set clause, so changing them on an item and
        // saving has no effect on the row.
        Query.update(getTableName())
                .set(
                        QueryColumn.column("TOTAL_WEAR_DURATION", horseBonnetInventoryItem.getTotalWearDuration()),
                        QueryColumn.column("FIT_QUALITY", horseBonnetInventoryItem.getFitQuality())
                ).where(
                        QueryColumn.column("UUID", horseBonnetInventoryItem.getUuid())
                ).execute();
    }
}
