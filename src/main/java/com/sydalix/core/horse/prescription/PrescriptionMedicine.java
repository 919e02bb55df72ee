/*
 * A stored medicine line of a prescription: the medicine id, dosage amount, maximum over-dose and
 * duration in hours, all fixed when it is built. Implementing getMedicineId is what lets the
 * inherited getMedicine load the full Medicine.
 */
package com.sydalix.core.horse.prescription;

public class PrescriptionMedicine extends PrescriptionMedicineAdapter {

    private final int medicineId;
    private final int dosageAmount;
    private final int maximumOverDose;
    /**
     * Counted in hours from the parent prescription's timestamp; the line stops counting once that
     * many hours have passed.
     */
    private final int durationHours;

    public PrescriptionMedicine(int medicineId, int dosageAmount, int maximumOverDose, int durationHours) {
        this.medicineId = medicineId;
        this.dosageAmount = dosageAmount;
        this.maximumOverDose = maximumOverDose;
        this.durationHours = durationHours;
    }

    @Override
    public int getMedicineId() {
        return medicineId;
    }

    public int getDosageAmount() {
        return dosageAmount;
    }

    public int getMaximumOverDose() {
        return maximumOverDose;
    }

    public int getDurationHours() {
        return durationHours;
    }
}
