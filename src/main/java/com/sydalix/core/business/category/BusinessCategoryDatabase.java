/*
 * Reads business categories from the BUSINESS_CATEGORY table for the category repository, mapping
 * each row to a BusinessCategory; it supplies only the retrieveAll side of the datasource.
 */
package com.sydalix.core.business.category;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

/**
 * Handles the retrieval of {@link BusinessCategory}s from the database
 */
public class BusinessCategoryDatabase implements RepositoryDatasource<BusinessCategory, Integer> {

    @Override
    public List<BusinessCategory> retrieveAll() {
        // Only published rows are loaded. The ENABLED flag is kept on each category, and the
        // repository filters on it in memory in findAllEnabled.
        return Query.selectAllFrom("BUSINESS_CATEGORY")
                .where(QueryColumn.column("PUBLISHED", true))
                .getList(this::getBusinessCategoryFromResultRow);
    }

    /**
     * Column values are read in constructor order. INSPECTION_PERIOD_DAYS later sets how far ahead
     * the next inspection falls after a pass.
     */
    private BusinessCategory getBusinessCategoryFromResultRow(ResultRow row) {
        int id = row.getInt("ID");
        String name = row.getString("NAME");
        String description = row.getString("DESCRIPTION");
        int inspectionPeriodDays = row.getInt("INSPECTION_PERIOD_DAYS");
        String inspectionGuide = row.getString("INSPECTION_GUIDE");
        boolean enabled = row.getBoolean("ENABLED");

        return new BusinessCategory(
                id,
                name,
                description,
                inspectionPeriodDays,
                inspectionGuide,
                enabled
        );
    }
}
