/*
 * Stores medicine inventory items in the MEDICINE_INVENTORY_ITEM table, one row per player and
 * medicine, holding a quantity. It serves as the repository's datasource. Updates and deletes find
 * rows by the player id and medicine id pair, which matches MedicineInventoryItemKey, and updates
 * change only the quantity.
 */
package com.sydalix.core.player.medicine;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

import static com.sydalix.base.database.QueryColumn.column;

public class MedicineInventoryItemDatabase implements RepositoryDatasource<MedicineInventoryItem, MedicineInventoryItemKey> {

    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_MEDICINE_ID = "MEDICINE_ID";
    private static final String COLUMN_QUANTITY = "QUANTITY";


    /**
     * Inserts all three columns. The pair of ids written here is what later updates and deletes
     * match on.
     */
    @Override
    public void create(MedicineInventoryItem medicineInventoryItem) {
        Query.insertInto("MEDICINE_INVENTORY_ITEM")
                .columns(
                        column(COLUMN_PLAYER_ID, medicineInventoryItem.getPlayerId()),
                        column(COLUMN_MEDICINE_ID, medicineInventoryItem.getMedicineId()),
                        column(COLUMN_QUANTITY, medicineInventoryItem.getQuantity())
                ).execute();
    }

    /**
     * Reads every row of the table and maps each one with getFromResultRow.
     */
    @Override
    public List<MedicineInventoryItem> retrieveAll() {
        return Query.selectAllFrom("MEDICINE_INVENTORY_ITEM")
                .getList(this::getFromResultRow);
    }

    /**
     * These column names must match the ones create writes, or rows written by create would not
     * read back.
     */
    private MedicineInventoryItem getFromResultRow(ResultRow row) {
        int playerId = row.getInt(COLUMN_PLAYER_ID);
        int medicineId = row.getInt(COLUMN_MEDICINE_ID);
        int quantity = row.getInt(COLUMN_QUANTITY);

        return new MedicineInventoryItem(playerId, medicineId, quantity);
    }

    /**
     * Changes only QUANTITY. The where clause matches both ids, so other players' rows for the
     * same medicine are untouched.
     */
    @Override
    public void update(MedicineInventoryItem medicineInventoryItem) {
        Query.update("MEDICINE_INVENTORY_ITEM")
                .set(
                       column(COLUMN_QUANTITY, medicineInventoryItem.getQuantity())
                )
                .where(
                       column(COLUMN_PLAYER_ID, medicineInventoryItem.getPlayerId()),
                       column(COLUMN_MEDICINE_ID, medicineInventoryItem.getMedicineId())
                )
                .execute();
    }

    /**
     * Deletes only the row matching both parts of the key.
     */
    @Override
    public void deleteByKey(MedicineInventoryItemKey medicineInventoryItemKey) {
        Query.deleteFrom("MEDICINE_INVENTORY_ITEM")
                .where(
                        column(COLUMN_PLAYER_ID, medicineInventoryItemKey.playerId()),
                        column(COLUMN_MEDICINE_ID, medicineInventoryItemKey.medicineId())
                ).execute();
    }
}
