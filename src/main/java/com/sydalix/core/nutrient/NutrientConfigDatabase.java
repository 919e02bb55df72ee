/*
 * Builds nutrient configs from the NUTRIENT table and attaches to each its age points from
 * NUTRIENT_AGE. retrieveAll runs one query for the nutrients and then one more for each nutrient
 * row to fetch its age points.
 */
package com.sydalix.core.nutrient;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class NutrientConfigDatabase implements RepositoryDatasource<NutrientConfig, String> {
    @Override
    public List<NutrientConfig> retrieveAll() {
        return Query.selectAllFrom("NUTRIENT")
                .getList(this::getNutrientConfigFromResultRow);
    }

    private NutrientConfig getNutrientConfigFromResultRow(ResultRow row) {
        // The IDENTIFIER column is read as a Nutrient constant, which later receives this config.
        Nutrient identifier = row.getEnum("IDENTIFIER", Nutrient.class);
        String name = row.getString("NAME");
        String unit = row.getString("UNIT");
        double caloriesPerUnit = row.getDouble("CALORIES_PER_UNIT");
        int burnPriority = row.getInt("BURN_PRIORITY");
        List<NutrientConfigAge> ageConfigs = retrieveAllAgeForNutrient(identifier);
        return new NutrientConfig(identifier, name, unit, caloriesPerUnit, burnPriority, ageConfigs);
    }

    private List<NutrientConfigAge> retrieveAllAgeForNutrient(Nutrient nutrient) {
        // Nutrient.getRangeForAge needs ascending age order; the filter matches the enum constant
        // name.
        return Query.selectAllFrom("NUTRIENT_AGE")
                .where(QueryColumn.column("NUTRIENT_IDENTIFIER", nutrient.name()))
                .orderBy("AGE_MONTHS ASC")
                .getList(this::getNutrientConfigAgeFromResultRow);
    }

    /**
     * Each row gives one age point; minimum and maximum are stored as read, with no check that the
     * minimum is below the maximum.
     */
    private NutrientConfigAge getNutrientConfigAgeFromResultRow(ResultRow row) {
        int ageMonths = row.getInt("AGE_MONTHS");
        double targetMinimum = row.getDouble("TARGET_MINIMUM");
        double targetMaximum = row.getDouble("TARGET_MAXIMUM");
        return new NutrientConfigAge(ageMonths, targetMinimum, targetMaximum);
    }
}
