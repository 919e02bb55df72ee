/*
 * Maps provision inventory items to rows of the PROVISION_INVENTORY_ITEM table and serves as the
 * repository's datasource. The insert, the row reader, the update and the delete share the column
 * constants, so each refers to the same columns. Rows are keyed by the UUID column. create writes
 * all eight fields, and retrieveAll reads every row back through getFromResultRow. update changes
 * only the units remaining, and deleteByKey removes the row that matches a UUID.
 */
package com.sydalix.core.player.provision;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;
import java.util.UUID;

import static com.sydalix.base.database.QueryColumn.column;

public class ProvisionInventoryItemDatabase implements RepositoryDatasource<ProvisionInventoryItem, UUID> {

    private static final String COLUMN_UUID = "UUID";
    private static final String COLUMN_PROVISION_ID = "PROVISION_ID";
    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_ACQUIRE_TIME = "ACQUIRE_TIME";
    private static final String COLUMN_START_EXPIRY_TIME = "START_EXPIRY_TIME";
    private static final String COLUMN_END_EXPIRY_TIME = "END_EXPIRY_TIME";
    private static final String COLUMN_UNITS_REMAINING = "UNITS_REMAINING";
    private static final String COLUMN_SPOILED = "SPOILED";

    @Override
    public void create(ProvisionInventoryItem provisionInventoryItem) {
        Query.insertInto("PROVISION_INVENTORY_ITEM")
                .columns(column(COLUMN_UUID, provisionInventoryItem.getUuid()),
                        column(COLUMN_PROVISION_ID, provisionInventoryItem.getProvisionId()),
                        column(COLUMN_PLAYER_ID, provisionInventoryItem.getPlayerId()),
                        column(COLUMN_ACQUIRE_TIME, provisionInventoryItem.getAcquireTime()),
                        column(COLUMN_START_EXPIRY_TIME, provisionInventoryItem.getStartExpiryTime()),
                        column(COLUMN_END_EXPIRY_TIME, provisionInventoryItem.getEndExpiryTime()),
                        column(COLUMN_UNITS_REMAINING, provisionInventoryItem.getUnitsRemaining()),
                        column(COLUMN_SPOILED, provisionInventoryItem.isSpoiled()))
                .execute();
    }

    @Override
    public List<ProvisionInventoryItem> retrieveAll() {
        // Reads every row of the table, since the query has no where clause.
        return Query.selectAllFrom("PROVISION_INVENTORY_ITEM")
                .getList(this::getFromResultRow);
    }

    private ProvisionInventoryItem getFromResultRow(ResultRow row) {
        UUID uuid = row.getUuid(COLUMN_UUID);
        int provisionId = row.getInt(COLUMN_PROVISION_ID);
        int playerId = row.getInt(COLUMN_PLAYER_ID);
        long acquireTime = row.getLong(COLUMN_ACQUIRE_TIME);
        // Expiry columns are read as nullable, so items without an expiry come back with null
        // times instead of a number.
        Long startExpiryTime = row.getNullableLong(COLUMN_START_EXPIRY_TIME);
        Long endExpiryTime = row.getNullableLong(COLUMN_END_EXPIRY_TIME);
        double unitsRemaining = row.getDouble(COLUMN_UNITS_REMAINING);
        boolean spoiled = row.getBoolean(COLUMN_SPOILED);
        return new ProvisionInventoryItem(uuid, provisionId, playerId, acquireTime, startExpiryTime, endExpiryTime, unitsRemaining, spoiled);
    }

    @Override
    public void update(ProvisionInventoryItem provisionInventoryItem) {
        // Only UNITS_REMAINING is written. This matches the item class, where units is the only
        // field with a setter, so the other columns keep their inserted values.
        Query.update("PROVISION_INVENTORY_ITEM")
                .set(column(COLUMN_UNITS_REMAINING, provisionInventoryItem.getUnitsRemaining()))
                .where(column(COLUMN_UUID, provisionInventoryItem.getUuid()))
                .execute();
    }

    @Override
    public void deleteByKey(UUID uuid) {
        Query.deleteFrom("PROVISION_INVENTORY_ITEM")
                .where(column(COLUMN_UUID, uuid))
                .execute();
    }
}
