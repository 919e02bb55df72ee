/*
 * Persists and loads business inspections in the BUSINESS_INSPECTION table. create inserts one
 * inspection and writes the database-generated ID back onto it. retrieveAll reads every row with
 * no filter, leaving the per-business filtering and the time-stamp ordering to the repository. The
 * column constants are shared by both directions, so insert and read use the same names.
 */
package com.sydalix.core.business.inspection;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.Date;
import java.util.List;
import java.util.function.IntConsumer;

/**
 * Handles the saving and retrieval of {@link BusinessInspection}s from the database.
 */
public class BusinessInspectionDatabase implements RepositoryDatasource<BusinessInspection, Integer> {

    /**
     * ID is only read back, never inserted, since the database assigns it.
     */
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_BUSINESS_ID = "BUSINESS_ID";
    private static final String COLUMN_INSPECTOR_ID = "INSPECTOR_ID";
    private static final String COLUMN_TIME_STAMP = "TIME_STAMP";
    private static final String COLUMN_PASSED = "PASSED";
    private static final String COLUMN_NOTES = "NOTES";

    @Override
    public void create(BusinessInspection businessInspection) {
        // The ID column is left out of the insert; the generated key is passed to setId. The
        // IntConsumer cast fixes which consumer type the method reference becomes.
        Query.insertInto("BUSINESS_INSPECTION")
                .columns(
                        QueryColumn.column(COLUMN_BUSINESS_ID, businessInspection.getBusinessId()),
                        QueryColumn.column(COLUMN_INSPECTOR_ID, businessInspection.getInspectorId()),
                        QueryColumn.column(COLUMN_TIME_STAMP, businessInspection.getTimeStamp()),
                        QueryColumn.column(COLUMN_PASSED, businessInspection.isPassed()),
                        QueryColumn.column(COLUMN_NOTES, businessInspection.getNotes())
                )
                .executeGetGeneratedKey((IntConsumer) businessInspection::setId);
    }

    @Override
    public List<BusinessInspection> retrieveAll() {
        return Query.selectAllFrom("BUSINESS_INSPECTION")
                .getList(this::getBusinessInspectionFromResultRow);
    }

    private BusinessInspection getBusinessInspectionFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        int businessId = row.getInt(COLUMN_BUSINESS_ID);
        int inspectorId = row.getInt(COLUMN_INSPECTOR_ID);
        // The time stamp is read as nullable, so an inspection can load with a null date.
        Date timeStamp = row.getNullableDate(COLUMN_TIME_STAMP);
        boolean passed = row.getBoolean(COLUMN_PASSED);
        String notes = row.getString(COLUMN_NOTES);

        return new BusinessInspection(
                id,
                businessId,
                inspectorId,
                timeStamp,
                passed,
                notes
        );
    }
}
