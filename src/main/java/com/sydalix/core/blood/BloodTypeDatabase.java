/*
 * Datasource for the blood type repository. It reads every BLOOD_TYPE row and builds a BloodType
 * from that row's ID, IDENTIFIER and PERCENTAGE columns.
 */
package com.sydalix.core.blood;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

/**
 * Fetches blood type data from database.
 */
public class BloodTypeDatabase implements RepositoryDatasource<BloodType, Integer> {
    /**
     * These names must match the BLOOD_TYPE columns that ResultRow reads.
     */
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_IDENTIFIER = "IDENTIFIER";
    private static final String COLUMN_PERCENTAGE = "PERCENTAGE";

    @Override
    public List<BloodType> retrieveAll() {
        return Query.selectAllFrom("BLOOD_TYPE")
                .getList(this::getFromResultRow);
    }

    /**
     * getList calls this once per row. Each row yields a new BloodType, and the values read are
     * not checked.
     */
    private BloodType getFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        String identifier = row.getString(COLUMN_IDENTIFIER);
        int percentage = row.getInt(COLUMN_PERCENTAGE);
        return new BloodType(id, identifier, percentage);
    }
}
