/*
 * Persists horse weight logs in the HORSE_WEIGHT_LOG table for the repository layer. create
 * inserts the horse id, timestamp and weight, then writes the database-generated key back into the
 * log object through setId. retrieveAll loads every row and rebuilds each HorseWeightLog through
 * getFromResultRow, so the column names used when writing and reading must match.
 */
package com.sydalix.core.horse.weight;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;
import java.util.function.IntConsumer;

public class HorseWeightLogDatabase implements RepositoryDatasource<HorseWeightLog, Integer> {
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_HORSE_ID = "HORSE_ID";
    private static final String COLUMN_TIME_STAMP = "TIME_STAMP";
    private static final String COLUMN_WEIGHT = "WEIGHT";

    @Override
    public void create(HorseWeightLog horseWeightLog) {
        // ID is left out of the inserted columns so the database assigns it; the IntConsumer cast
        // fixes the target type of the setId method reference.
        Query.insertInto("HORSE_WEIGHT_LOG")
                .columns(
                        QueryColumn.column(COLUMN_HORSE_ID, horseWeightLog.getHorseId()),
                        QueryColumn.column(COLUMN_TIME_STAMP, horseWeightLog.getTimeStamp()),
                        QueryColumn.column(COLUMN_WEIGHT, horseWeightLog.getWeight())
                ).executeGetGeneratedKey((IntConsumer) horseWeightLog::setId);
    }

    @Override
    public List<HorseWeightLog> retrieveAll() {
        return Query.selectAllFrom("HORSE_WEIGHT_LOG")
                .getList(this::getFromResultRow);
    }

    /**
     * Reads the same four columns by name; the timestamp comes back as a long of epoch
     * milliseconds, matching what HorseWeightLogSessionImpl stores.
     */
    private HorseWeightLog getFromResultRow(ResultRow resultRow) {
        int id = resultRow.getInt(COLUMN_ID);
        int horseId = resultRow.getInt(COLUMN_HORSE_ID);
        long timeStamp = resultRow.getLong(COLUMN_TIME_STAMP);
        double weight = resultRow.getDouble(COLUMN_WEIGHT);
        return new HorseWeightLog(id, horseId, timeStamp, weight);
    }
}
