/*
 * Supplies the horse bit repository with every row of the HORSE_BIT table. Each row is mapped to a
 * HorseBit with its ID, name, identifier, description, duration in days and two percentage values.
 * retrieveAll is the only data access, and it reads the full table on each call.
 */
package com.sydalix.core.bit;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class HorseBitDatabase implements RepositoryDatasource<HorseBit, Integer> {

    private static final String TABLE_HORSE_BIT = "HORSE_BIT";

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_NAME = "NAME";
    private static final String COLUMN_IDENTIFIER = "IDENTIFIER";
    private static final String COLUMN_DESCRIPTION = "DESCRIPTION";
    private static final String COLUMN_DURATION_DAYS = "DURATION_DAYS";
    private static final String COLUMN_CONTROL_PERCENTAGE = "CONTROL_PERCENTAGE";
    private static final String COLUMN_STEERING_PERCENTAGE = "STEERING_PERCENTAGE";

    @Override
    public List<HorseBit> retrieveAll() {
        return Query.selectAllFrom(TABLE_HORSE_BIT)
                .getList(this::getFromResultRow);
    }

    /**
     * Columns are read by name, so their order in the table does not matter. The argument order in
     * the constructor call, however, must match the HorseBit constructor's parameter order.
     */
    private HorseBit getFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        String name = row.getString(COLUMN_NAME);
        String identifier = row.getString(COLUMN_IDENTIFIER);
        String description = row.getString(COLUMN_DESCRIPTION);

        int durationDays = row.getInt(COLUMN_DURATION_DAYS);

        double controlPercentage = row.getDouble(COLUMN_CONTROL_PERCENTAGE);
        double steeringPercentage = row.getDouble(COLUMN_STEERING_PERCENTAGE);

        return new HorseBit(id, name, identifier, description, durationDays, controlPercentage, steeringPercentage);
    }

}
