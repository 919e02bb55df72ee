/*
 * Loads published symptoms from the database for IllnessSymptomRepository. retrieveAll selects the
 * ILLNESS_SYMPTOM rows whose PUBLISHED flag is set, and the row mapper turns each one into an
 * IllnessSymptom. For each row the mapper runs three more queries by symptom id, for the blood
 * profile, the nutrients and the action percentages, and then passes all values to the
 * constructor. The class keeps no state between calls.
 */
package com.sydalix.core.illness.symptom;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.core.nutrient.Nutrient;

import java.util.List;

public class IllnessSymptomDatabase implements RepositoryDatasource<IllnessSymptom, Integer> {

    /**
     * The PUBLISHED filter applies to the symptom table only; the child tables are read for
     * whatever symptom ids this query returns.
     */
    @Override
    public List<IllnessSymptom> retrieveAll() {
        return Query.selectAllFrom("ILLNESS_SYMPTOM")
                .where(QueryColumn.column("PUBLISHED", true))
                .getList(this::getIllnessSymptomFromResultRow);
    }

    /**
     * Each mapped row starts three extra queries, so loading N symptoms runs 1 + 3N queries in
     * all; for 10 published symptoms that is 31.
     */
    private IllnessSymptom getIllnessSymptomFromResultRow(ResultRow row) {
        int id = row.getInt("ID");
        String name = row.getString("NAME");
        String identifier = row.getString("IDENTIFIER");
        String description = row.getString("DESCRIPTION");
        int speedPercentage = row.getInt("SPEED_PERCENTAGE");
        int jumpPercentage = row.getInt("JUMP_PERCENTAGE");
        int metabolismPercentage = row.getInt("METABOLISM_PERCENTAGE");
        // Memory is read before fertility here, but the constructor call below names each local in
        // its parameter position, so the reading order does not matter.
        int memoryPercentage = row.getInt("MEMORY_PERCENTAGE");
        int fertilityPercentage = row.getInt("FERTILITY_PERCENTAGE");
        int appetitePercentage = row.getInt("APPETITE_PERCENTAGE");
        // Blood and nutrients are fetched by the id read above, in between reads of this row's
        // other columns.
        IllnessSymptomBlood blood = getBloodForSymptom(id);
        List<IllnessSymptomNutrient> nutrients = getNutrientsForSymptom(id);
        double systolicBloodPressurePercentage = row.getDouble("SYSTOLIC_BLOOD_PRESSURE_PERCENTAGE");
        double diastolicBloodPressurePercentage = row.getDouble("DIASTOLIC_BLOOD_PRESSURE_PERCENTAGE");
        double heartRatePercentage = row.getDouble("HEART_RATE_PERCENTAGE");
        double restlessnessPercentage = row.getDouble("RESTLESSNESS_PERCENTAGE");
        double spookinessPercentage = row.getDouble("SPOOKINESS_PERCENTAGE");
        double obediencePercentage = row.getDouble("OBEDIENCE_PERCENTAGE");
        List<IllnessSymptomActionPercentage> actionPercentages = getActionPercentagesForSymptom(id);
        // Arguments must follow the constructor's parameter order exactly; many are ints or
        // doubles, so a swap still compiles and silently mixes up values.
        return new IllnessSymptom(id,
                name,
                identifier,
                description,
                speedPercentage,
                jumpPercentage,
                metabolismPercentage,
                fertilityPercentage,
                memoryPercentage,
                appetitePercentage,
                blood,
                nutrients,
                systolicBloodPressurePercentage,
                diastolicBloodPressurePercentage,
                heartRatePercentage,
                restlessnessPercentage,
                spookinessPercentage,
                obediencePercentage,
                actionPercentages);
    }

    /**
     * A symptom with no blood row gets a null blood value, not a default object.
     */
    private IllnessSymptomBlood getBloodForSymptom(int symptomId) {
        // getSingle returns an Optional, and orElse(null) unwraps it so an absent row becomes the
        // null stored on the symptom.
        return Query.selectAllFrom("ILLNESS_SYMPTOM_BLOOD")
                .where(QueryColumn.column("ILLNESS_SYMPTOM_ID", symptomId))
                .getSingle(this::getIllnessSymptomBloodFromResultRow)
                .orElse(null);
    }

    /**
     * Each matching ILLNESS_SYMPTOM_NUTRIENT row becomes one list entry.
     */
    private List<IllnessSymptomNutrient> getNutrientsForSymptom(int symptomId) {
        return Query.selectAllFrom("ILLNESS_SYMPTOM_NUTRIENT")
                .where(QueryColumn.column("ILLNESS_SYMPTOM_ID", symptomId))
                .getList(this::getIllnessSymptomNutrientFromResultRow);
    }

    private IllnessSymptomNutrient getIllnessSymptomNutrientFromResultRow(ResultRow row) {
        // NUTRIENT_IDENTIFIER is read as a constant of the Nutrient enum, not as a plain string.
        Nutrient nutrient = row.getEnum("NUTRIENT_IDENTIFIER", Nutrient.class);
        int percentage = row.getInt("PERCENTAGE");
        return new IllnessSymptomNutrient(nutrient, percentage);
    }

    /**
     * Reads the nine blood columns and passes them in the order IllnessSymptomBlood's constructor
     * declares.
     */
    private IllnessSymptomBlood getIllnessSymptomBloodFromResultRow(ResultRow row) {
        int redBloodCellPercentage = row.getInt("RED_BLOOD_CELL_PERCENTAGE");
        int whiteBloodCellPercentage = row.getInt("WHITE_BLOOD_CELL_PERCENTAGE");
        int plateletsPercentage = row.getInt("PLATELETS_PERCENTAGE");
        int electrolytesPercentage = row.getInt("ELECTROLYTES_PERCENTAGE");
        int enzymesPercentage = row.getInt("ENZYMES_PERCENTAGE");
        int proteinPercentage = row.getInt("PROTEIN_PERCENTAGE");
        int oxygenPercentage = row.getInt("OXYGEN_PERCENTAGE");
        int carbonDioxidePercentage = row.getInt("CARBON_DIOXIDE_PERCENTAGE");
        int nitrogenPercentage = row.getInt("NITROGEN_PERCENTAGE");
        return new IllnessSymptomBlood(redBloodCellPercentage,
                whiteBloodCellPercentage,
                plateletsPercentage,
                electrolytesPercentage,
                enzymesPercentage,
                proteinPercentage,
                oxygenPercentage,
                carbonDioxidePercentage,
                nitrogenPercentage);
    }

    /**
     * This table links to the symptom through SYMPTOM_ID, not ILLNESS_SYMPTOM_ID as the blood and
     * nutrient tables do.
     */
    private List<IllnessSymptomActionPercentage> getActionPercentagesForSymptom(int symptomId) {
        return Query.selectAllFrom("ILLNESS_SYMPTOM_ACTION_PERCENTAGE")
                .where(QueryColumn.column("SYMPTOM_ID", symptomId))
                .getList(this::getIllnessSymptomActionPercentageFromResultRow);
    }

    /**
     * PERCENTAGE is read as a double here, while the nutrient table's PERCENTAGE is read as an
     * int.
     */
    private IllnessSymptomActionPercentage getIllnessSymptomActionPercentageFromResultRow(ResultRow row) {
        String actionIdentifier = row.getString("ACTION_IDENTIFIER");
        double percentage = row.getDouble("PERCENTAGE");
        return new IllnessSymptomActionPercentage(actionIdentifier, percentage);
    }
}
