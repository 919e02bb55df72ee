/*
 * Reads and writes conformation measurement rows in the HORSE_CONFORMATION_MEASUREMENT table for
 * the repository. create inserts one row per object with the horse ID, the measurement ID and both
 * values. retrieveAll loads the whole table and turns each result row back into an object through
 * getFromResultRow.
 */
package com.sydalix.core.horse.conformation;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class HorseConformationMeasurementDatabase implements RepositoryDatasource<HorseConformationMeasurement, HorseConformationMeasurementKey> {

    private static final String COLUMN_HORSE_ID = "HORSE_ID";

    private static final String COLUMN_MEASUREMENT_ID = "MEASUREMENT_ID";

    private static final String COLUMN_MEASUREMENT_VALUE_1 = "MEASUREMENT_VALUE_1";

    private static final String COLUMN_MEASUREMENT_VALUE_2 = "MEASUREMENT_VALUE_2";

    @Override
    public void create(HorseConformationMeasurement horseConformationMeasurement) {
        // Both values are written in their stored order, so the lower-first order produced at
        // generation is preserved in the table.
        Query.insertInto("HORSE_CONFORMATION_MEASUREMENT")
                .columns(
                        QueryColumn.column(COLUMN_HORSE_ID, horseConformationMeasurement.getHorseId()),
                        QueryColumn.column(COLUMN_MEASUREMENT_ID, horseConformationMeasurement.getMeasurementId()),
                        QueryColumn.column(COLUMN_MEASUREMENT_VALUE_1, horseConformationMeasurement.getValue1()),
                        QueryColumn.column(COLUMN_MEASUREMENT_VALUE_2, horseConformationMeasurement.getValue2())
                )
                .execute();
    }

    @Override
    public List<HorseConformationMeasurement> retrieveAll() {
        // Reads every row of the table with no filter.
        return Query.selectAllFrom("HORSE_CONFORMATION_MEASUREMENT").getList(this::getFromResultRow);
    }

    private HorseConformationMeasurement getFromResultRow(ResultRow row) {
        // Uses the same column names as create, so a row read back rebuilds an object with the
        // same key and values as the one inserted.
        int horseId = row.getInt(COLUMN_HORSE_ID);
        int measurementId = row.getInt(COLUMN_MEASUREMENT_ID);
        double measurementValue1 = row.getDouble(COLUMN_MEASUREMENT_VALUE_1);
        double measurementValue2 = row.getDouble(COLUMN_MEASUREMENT_VALUE_2);

        return new HorseConformationMeasurement(horseId, measurementId, measurementValue1, measurementValue2);
    }
}
