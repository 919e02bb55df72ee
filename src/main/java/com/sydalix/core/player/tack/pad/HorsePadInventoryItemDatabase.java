/*
 * Maps pad inventory items to and from rows of the HORSE_PAD_INVENTORY_ITEM table for the generic
 * tack item database base class. create inserts all five fields, getFromResultRow rebuilds an item
 * from the same column names, and update rewrites the two changing measures of the row matched by
 * UUID.
 */
package com.sydalix.core.player.tack.pad;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.core.player.tack.TackInventoryItemDatabase;

import java.util.UUID;

public class HorsePadInventoryItemDatabase extends TackInventoryItemDatabase<HorsePadInventoryItem> {

  @Override
  public String getTableName() {
    return "HORSE_PAD_INVENTORY_ITEM";
  }

  @Override
  public void create(HorsePadInventoryItem horsePadInventoryItem) {
    // These column names must match the ones read in getFromResultRow and written in update, or
    // stored pads will not load or update correctly.
    Query.insertInto(getTableName())
            .columns(
                    QueryColumn.column("UUID", horsePadInventoryItem.getUuid()),
                    QueryColumn.column("PLAYER_ID", horsePadInventoryItem.getPlayerId()),
                    QueryColumn.column("TACK_ID", horsePadInventoryItem.getTackId()),
                    QueryColumn.column("TOTAL_WEAR_DURATION", horsePadInventoryItem.getTotalWearDuration()),
                    QueryColumn.column("FIT_QUALITY", horsePadInventoryItem.getFitQuality()))
    .execute();
  }

  @Override
  public HorsePadInventoryItem getFromResultRow(ResultRow row) {
    // Values are read by column name and passed to the constructor in the same order it declares:
    // uuid, player id, tack id, wear duration, fit quality.
    UUID uuid = row.getUuid("UUID");
    int playerId = row.getInt("PLAYER_ID");
    int tackId = row.getInt("TACK_ID");
    long totalWearDuration = row.getLong("TOTAL_WEAR_DURATION");
    double fitQuality = row.getDouble("FIT_QUALITY");

    return new HorsePadInventoryItem(uuid, playerId, tackId, totalWearDuration, fitQuality);
  }

  @Override
  public void update(HorsePadInventoryItem horsePadInventoryItem) {
    // Only wear duration and fit quality are written. UUID, player id and tack id keep the values
    // they were given at insert.
    Query.update(getTableName())
            .set(
                    QueryColumn.column("TOTAL_WEAR_DURATION", horsePadInventoryItem.getTotalWearDuration()),
                    QueryColumn.column("FIT_QUALITY", horsePadInventoryItem.getFitQuality()))
            .where(QueryColumn.column("UUID", horsePadInventoryItem.getUuid()))
            .execute();
  }
}
