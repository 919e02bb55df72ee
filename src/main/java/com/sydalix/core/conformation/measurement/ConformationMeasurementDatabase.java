/*
 * Reads every row of the CONFORMATION_MEASUREMENT table and turns each into a
 * ConformationMeasurement for the repository. retrieveAll runs one select and maps the rows
 * through getFromResultRow, which reads each column by the names held in the constants and
 * resolves the stored identifier text to a ConformationMeasurementType.
 */
package com.sydalix.core.conformation.measurement;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

/**
 * Conformation Measurement Database Manager for SydaLix
 * Gets conformation info from the database for the plugin
 */
public class ConformationMeasurementDatabase implements RepositoryDatasource<ConformationMeasurement, Integer> {

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_IDENTIFIER = "IDENTIFIER";
    private static final String COLUMN_NAME = "NAME";
    private static final String COLUMN_DESCRIPTION = "DESCRIPTION";
    private static final String COLUMN_MINIMUM_INITIAL_VALUE = "MINIMUM_INITIAL_VALUE";
    private static final String COLUMN_MAXIMUM_INITIAL_VALUE = "MAXIMUM_INITIAL_VALUE";
    private static final String COLUMN_PARENT_RANDOM_OFFSET_PERCENTAGE = "PARENT_RANDOM_OFFSET_PERCENTAGE";
    private static final String COLUMN_UNIT = "UNIT";

    @Override
    public List<ConformationMeasurement> retrieveAll() {
        // No where clause is applied, so every row of the table is loaded.
        return Query.selectAllFrom("CONFORMATION_MEASUREMENT")
                .getList(this::getFromResultRow);
    }

    private ConformationMeasurement getFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        // getByIdentifier throws IllegalArgumentException for text that matches no enum
        // identifier, so one bad IDENTIFIER value makes this method fail; the match is exact and
        // case-sensitive, e.g. "Head" fails while "head" gives HEAD.
        ConformationMeasurementType type = ConformationMeasurementType.getByIdentifier(row.getString(COLUMN_IDENTIFIER));
        String name = row.getString(COLUMN_NAME);
        String description = row.getString(COLUMN_DESCRIPTION);
        double minimumInitialValue = row.getDouble(COLUMN_MINIMUM_INITIAL_VALUE);
        double maximumInitialValue = row.getDouble(COLUMN_MAXIMUM_INITIAL_VALUE);
        double parentRandomOffsetPercentage = row.getDouble(COLUMN_PARENT_RANDOM_OFFSET_PERCENTAGE);
        String unit = row.getString(COLUMN_UNIT);
        return new ConformationMeasurement(id, type, name, description, minimumInitialValue, maximumInitialValue, parentRandomOffsetPercentage, unit);
    }
}
