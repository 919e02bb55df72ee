/*
 * Describes one medicine item: the shared item data held by ECItem, plus dosage, cost,
 * effectiveness and overdose settings, conflicts with other medicines, and the symptoms it acts
 * on. MedicineDatabase builds instances from an ECItemDetails and a MEDICINE row, and
 * MedicineRepository caches them under getKey and indexes them by identifier. Every field is final
 * and set once in the constructor; the class only reads them back.
 */
package com.sydalix.core.medicine;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.core.item.ECItem;
import com.sydalix.core.item.ECItemType;
import com.sydalix.core.item.ItemTag;

import java.util.List;

public class Medicine extends ECItem implements RepositoryEntity<Integer> {

    /**
     * Nullable, since a medicine may have no category;
     * MedicineRepository.findMedicinesByMedicineCategory tests for null before comparing.
     */
    private final Integer categoryId;

    private final String sideEffects;

    private final String precautions;

    private final int singleDosageSize;

    private final String dosageUnitName;

    private final int singleDosageDurationDays;

    private final double singleDosageCost;

    private final int boosterEffectivenessThresholdPercentage;

    /**
     * MedicineDatabase fills this from the MAXIMUM_EFFECTIVENESS_SIZE column.
     */
    private final int maximumEffectiveness;

    private final int dailyOverdoseSize;

    private final int dailyOverdoseSpeedPercentage;

    private final int dailyOverdoseJumpPercentage;

    private final int maximumOverdoseStartSize;

    private final int maximumOverdoseEndSize;

    private final int maximumOverdoseSpeedPercentage;

    private final int maximumOverdoseJumpPercentage;

    /**
     * Other medicines this one conflicts with; MedicineDatabase gathers them from either side of
     * the conflict table.
     */
    private final List<MedicineConflict> medicineConflicts;

    /**
     * Symptom rows for this medicine, each with its own dosage threshold and effects percentage.
     */
    private final List<MedicineSymptom> medicineSymptoms;

    /**
     * The many int parameters of the same type are matched by position only, so swapping two still
     * compiles; MedicineDatabase.getMedicineFromResultRow must pass them in exactly this order.
     * The list arguments are stored as given, with no copy made here.
     */
    public Medicine(int id, String name, String identifier, String description, String modItemName, List<ItemTag> tags,
                    Integer categoryId, String sideEffects, String precautions, int singleDosageSize,
                    String dosageUnitName, int singleDosageDurationDays, double singleDosageCost,
                    int boosterEffectivenessThresholdPercentage, int maximumEffectiveness,
                    int dailyOverdoseSize, int dailyOverdoseSpeedPercentage, int dailyOverdoseJumpPercentage,
                    int maximumOverdoseStartSize, int maximumOverdoseEndSize,
                    int maximumOverdoseSpeedPercentage, int maximumOverdoseJumpPercentage,
                    List<MedicineConflict> medicineConflicts, List<MedicineSymptom> medicineSymptoms) {
        // The item type is fixed to MEDICINE here, so callers cannot choose it.
        super(id, name, identifier, description, ECItemType.MEDICINE, modItemName, tags);
        this.categoryId = categoryId;
        this.sideEffects = sideEffects;
        this.precautions = precautions;
        this.singleDosageSize = singleDosageSize;
        this.dosageUnitName = dosageUnitName;
        this.singleDosageDurationDays = singleDosageDurationDays;
        this.singleDosageCost = singleDosageCost;
        this.boosterEffectivenessThresholdPercentage = boosterEffectivenessThresholdPercentage;
        this.maximumEffectiveness = maximumEffectiveness;
        this.dailyOverdoseSize = dailyOverdoseSize;
        this.dailyOverdoseSpeedPercentage = dailyOverdoseSpeedPercentage;
        this.dailyOverdoseJumpPercentage = dailyOverdoseJumpPercentage;
        this.maximumOverdoseStartSize = maximumOverdoseStartSize;
        this.maximumOverdoseEndSize = maximumOverdoseEndSize;
        this.maximumOverdoseSpeedPercentage = maximumOverdoseSpeedPercentage;
        this.maximumOverdoseJumpPercentage = maximumOverdoseJumpPercentage;
        this.medicineConflicts = medicineConflicts;
        this.medicineSymptoms = medicineSymptoms;
    }

    @Override
    public Integer getKey() {
        // The repository key is the item id, boxed to Integer.
        return getId();
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getSideEffects() {
        return sideEffects;
    }

    public String getPrecautions() {
        return precautions;
    }

    public int getSingleDosageSize() {
        return singleDosageSize;
    }

    public String getDosageUnitName() {
        return dosageUnitName;
    }

    public int getSingleDosageDurationDays() {
        return singleDosageDurationDays;
    }

    public double getSingleDosageCost() {
        return singleDosageCost;
    }

    public int getBoosterEffectivenessThresholdPercentage() {
        return boosterEffectivenessThresholdPercentage;
    }

    public int getMaximumEffectiveness() {
        return maximumEffectiveness;
    }

    public int getDailyOverdoseSize() {
        return dailyOverdoseSize;
    }

    public int getDailyOverdoseSpeedPercentage() {
        return dailyOverdoseSpeedPercentage;
    }

    public int getDailyOverdoseJumpPercentage() {
        return dailyOverdoseJumpPercentage;
    }

    public int getMaximumOverdoseStartSize() {
        return maximumOverdoseStartSize;
    }

    public int getMaximumOverdoseEndSize() {
        return maximumOverdoseEndSize;
    }

    public int getMaximumOverdoseSpeedPercentage() {
        return maximumOverdoseSpeedPercentage;
    }

    public int getMaximumOverdoseJumpPercentage() {
        return maximumOverdoseJumpPercentage;
    }

    public List<MedicineConflict> getMedicineConflicts() {
        return medicineConflicts;
    }

    public List<MedicineSymptom> getMedicineSymptoms() {
        return medicineSymptoms;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash come from ECItem; this class does not compare the fields it declares
        // itself.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
