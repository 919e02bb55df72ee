/*
 * Reads the medicine-specific data for an item that ECItemDetails already describes and assembles
 * a Medicine from it. getMedicineFromItem selects the MEDICINE row with the item's id.
 * getMedicineFromResultRow then adds three more lookups: conflicts from MEDICINE_CONFLICT, tags
 * through the inherited getTags, and symptoms from MEDICINE_SYMPTOM. The id, name, identifier,
 * description and mod item name come from the details, not from the MEDICINE row.
 */
package com.sydalix.core.medicine;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.common.util.ListUtils;
import com.sydalix.core.item.AbstractItemDatabase;
import com.sydalix.core.item.ECItemDetails;
import com.sydalix.core.item.ItemTag;

import java.util.List;

public class MedicineDatabase extends AbstractItemDatabase {

    public Medicine getMedicineFromItem(ECItemDetails details) {
        // A missing MEDICINE row makes orElseThrow raise NoSuchElementException, so this must only
        // be called for items that have such a row.
        return Query.selectAllFrom("MEDICINE")
                .where(QueryColumn.column("ID", details.id()))
                .getSingle(row -> getMedicineFromResultRow(row, details)).orElseThrow();
    }

    private Medicine getMedicineFromResultRow(ResultRow row, ECItemDetails details) {
        // CATEGORY_ID may be null, which is why it is read with getNullableInt into an Integer.
        final Integer categoryId = row.getNullableInt("CATEGORY_ID");
        final String sideEffects = row.getString("SIDE_EFFECTS");
        final String precautions = row.getString("PRECAUTIONS");
        final int singleDosageSize = row.getInt("SINGLE_DOSAGE_SIZE");
        final String dosageUnitName = row.getString("DOSAGE_UNIT_NAME");
        final int singleDosageDurationDays = row.getInt("SINGLE_DOSAGE_DURATION_DAYS");
        final double singleDosageCost = row.getDouble("SINGLE_DOSAGE_COST");
        final int boosterEffectivenessThresholdPercentage = row.getInt("BOOSTER_EFFECTIVENESS_THRESHOLD_PERCENTAGE");
        // This column feeds the maximumEffectiveness field of Medicine.
        final int maximumEffectivenessSize = row.getInt("MAXIMUM_EFFECTIVENESS_SIZE");
        final int dailyOverdoseSize = row.getInt("DAILY_OVERDOSE_SIZE");
        final int dailyOverdoseSpeedPercentage = row.getInt("DAILY_OVERDOSE_SPEED_PERCENTAGE");
        final int dailyOverdoseJumpPercentage = row.getInt("DAILY_OVERDOSE_JUMP_PERCENTAGE");
        final int maximumOverdoseStartSize = row.getInt("MAXIMUM_OVERDOSE_START_SIZE");
        final int maximumOverdoseEndSize = row.getInt("MAXIMUM_OVERDOSE_END_SIZE");
        final int maximumOverdoseSpeedPercentage = row.getInt("MAXIMUM_OVERDOSE_SPEED_PERCENTAGE");
        final int maximumOverdoseJumpPercentage = row.getInt("MAXIMUM_OVERDOSE_JUMP_PERCENTAGE");

        final List<MedicineConflict> medicineConflicts = getMedicineConflictsForMedicine(details.id());
        final List<ItemTag> tags = getTags(details);
        final List<MedicineSymptom> symptoms = getAllMedicineSymptomsForMedicine(details.id());

        // The arguments follow the positional order of the Medicine constructor exactly.
        return new Medicine(details.id(), details.name(), details.identifier(), details.description(),
                details.modItemName(), tags, categoryId, sideEffects, precautions, singleDosageSize, dosageUnitName,
                singleDosageDurationDays, singleDosageCost, boosterEffectivenessThresholdPercentage, maximumEffectivenessSize,
                dailyOverdoseSize, dailyOverdoseSpeedPercentage, dailyOverdoseJumpPercentage, maximumOverdoseStartSize,
                maximumOverdoseEndSize, maximumOverdoseSpeedPercentage, maximumOverdoseJumpPercentage, medicineConflicts,
                symptoms);
    }

    /**
     * A conflict row names two medicines, and this medicine may sit in either column, so both
     * columns are searched and the other column supplies the conflicting id. For medicine 5, a row
     * (1 = 5, 2 = 7) and a row (1 = 7, 2 = 5) each yield a conflict with 7.
     */
    private List<MedicineConflict> getMedicineConflictsForMedicine(int medicineId) {
        List<MedicineConflict> conflicts1 = Query.selectAllFrom("MEDICINE_CONFLICT")
                .where(QueryColumn.column("MEDICINE_1_ID", medicineId))
                .getList(row -> getMedicineConflictFromResultRow(row, "MEDICINE_2_ID"));

        List<MedicineConflict> conflicts2 = Query.selectAllFrom("MEDICINE_CONFLICT")
                .where(QueryColumn.column("MEDICINE_2_ID", medicineId))
                .getList(row -> getMedicineConflictFromResultRow(row, "MEDICINE_1_ID"));

        // Joins both lists. MedicineConflict equality uses only the medicine id, so the two
        // conflicts with 7 in that example are equal.
        return ListUtils.concatDistinct(conflicts1, conflicts2);
    }

    private MedicineConflict getMedicineConflictFromResultRow(ResultRow row, String medicineColumn) {
        final int conflictMedicineId = row.getInt(medicineColumn);
        final int speedPercentage = row.getInt("SPEED_PERCENTAGE");
        final int jumpPercentage = row.getInt("JUMP_PERCENTAGE");

        return new MedicineConflict(conflictMedicineId, speedPercentage, jumpPercentage);
    }

    private List<MedicineSymptom> getAllMedicineSymptomsForMedicine(int medicineId) {
        return Query.selectAllFrom("MEDICINE_SYMPTOM")
                .where(QueryColumn.column("MEDICINE_ID", medicineId))
                .getList(this::getFromResultRow);
    }

    private MedicineSymptom getFromResultRow(ResultRow row) {
        final int symptomId = row.getInt("SYMPTOM_ID");
        final int effectsPercentage = row.getInt("EFFECTS_PERCENTAGE");
        // The threshold is read as a double but truncated to int for MedicineSymptom, so 2.7
        // becomes 2; the int effects percentage widens to double.
        final double dosageThreshold = row.getDouble("DOSAGE_THRESHOLD");

        return new MedicineSymptom(symptomId, (int) dosageThreshold, effectsPercentage);
    }
}
