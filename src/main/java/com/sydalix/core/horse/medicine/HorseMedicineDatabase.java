/*
 * Stores HorseMedicine records in the HORSE_MEDICINE table, each row holding horse ID, medicine ID
 * and expiry. Rows are identified by the horse and medicine ID pair: update matches on both and
 * changes only the expiry.
 */
package com.sydalix.core.horse.medicine;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

/**
 * Database datasource for horse medicine, keyed by the combination of horse ID and medicine ID.
 */
public class HorseMedicineDatabase implements RepositoryDatasource<HorseMedicine, HorseMedicineKey> {

    /**
     * These column names are shared by the writes and by the row mapping, so the two stay in step.
     */
    private static final String COLUMN_HORSE_ID = "HORSE_ID";
    private static final String COLUMN_MEDICINE_ID = "MEDICINE_ID";
    private static final String COLUMN_EXPIRY = "EXPIRY";
    
    /*

    ********************************************************************************************
                                        CRUD FUNCTIONALITY
    ********************************************************************************************

    */

    @Override
    public void create(HorseMedicine horseMedicine) {
        // Writes all three columns, with the expiry stored as given.
        Query.insertInto("HORSE_MEDICINE")
                .columns(QueryColumn.column(COLUMN_HORSE_ID, horseMedicine.getHorseId()), QueryColumn.column(COLUMN_MEDICINE_ID, horseMedicine.getMedicineId())
                        , QueryColumn.column(COLUMN_EXPIRY, horseMedicine.getExpiry())).execute();
    }

    @Override
    public List<HorseMedicine> retrieveAll() {
        // Reads every row of the table, for all horses, and maps each one through
        // getFromResultRow.
        return Query.selectAllFrom("HORSE_MEDICINE").getList(this::getFromResultRow);
    }
    
    private HorseMedicine getFromResultRow(ResultRow resultRow) {
        final var horseId = resultRow.getInt(COLUMN_HORSE_ID);
        final var medicineId = resultRow.getInt(COLUMN_MEDICINE_ID);
        // Read as a long, matching the expiry value stored by create.
        final var expiry = resultRow.getLong(COLUMN_EXPIRY);
        return new HorseMedicine(horseId, medicineId, expiry);
    }

    @Override
    public void update(HorseMedicine horseMedicine) {
        // Only the expiry changes. The ID pair is the key, so it can never be moved by an update.
        Query.update("HORSE_MEDICINE").set(QueryColumn.column(COLUMN_EXPIRY, horseMedicine.getExpiry())).
                where(QueryColumn.column(COLUMN_HORSE_ID, horseMedicine.getHorseId()),
                        QueryColumn.column(COLUMN_MEDICINE_ID, horseMedicine.getMedicineId())).execute();
    }

}
