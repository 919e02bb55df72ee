/*
 * Links a medicine to one symptom. The symptom id and effects percentage serve the
 * IllnessSymptomMapping interface, and the dosage threshold is an extra whole number.
 * MedicineDatabase builds these from MEDICINE_SYMPTOM rows and truncates the stored threshold to
 * int.
 */
package com.sydalix.core.medicine;

import com.sydalix.core.illness.symptom.IllnessSymptomMapping;

public class MedicineSymptom implements IllnessSymptomMapping {

    private final int symptomId;

    private final int dosageThreshold;

    private final double effectsPercentage;

    public MedicineSymptom(int symptomId, int dosageThreshold, double effectsPercentage) {
        this.symptomId = symptomId;
        this.dosageThreshold = dosageThreshold;
        this.effectsPercentage = effectsPercentage;
    }

    @Override
    public int getSymptomId() {
        return symptomId;
    }

    public int getDosageThreshold() {
        return dosageThreshold;
    }

    @Override
    public double getEffectsPercentage() {
        return effectsPercentage;
    }
}
