/*
 * Collects the input for a new prescription: the horse, an optional description, and the medicines
 * with their dosage, maximum over-dose and duration. Callers get a Builder from start, call
 * withDescription and withMedicine in any order, then call complete. PrescriptionSessionImpl turns
 * the finished request into a stored Prescription.
 */
package com.sydalix.core.horse.prescription;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.medicine.Medicine;

import java.util.LinkedList;
import java.util.List;

public class PrescriptionRequest {

    private final EQHorse horse;
    private final String description;
    private final List<PrescriptionRequestMedicine> prescriptionRequestMedicines;

    /**
     * Private, so requests come only from Builder.complete.
     */
    private PrescriptionRequest(EQHorse horse, String description, List<PrescriptionRequestMedicine> prescriptionRequestMedicines) {
        this.horse = horse;
        this.description = description;
        this.prescriptionRequestMedicines = prescriptionRequestMedicines;
    }

    public EQHorse getHorse() {
        return horse;
    }

    public String getDescription() {
        return description;
    }

    public List<PrescriptionRequestMedicine> getPrescriptionRequestMedicines() {
        // Returns the builder's own list, not a copy, so it shows medicines added to that builder
        // later.
        return prescriptionRequestMedicines;
    }

    /**
     * Holds the whole Medicine; once the request is processed, only its id is kept.
     */
    record PrescriptionRequestMedicine(
        Medicine medicine,
        int dosageSize,
        int maximumOverDose,
        int durationHours
    ) { }

    public static class Builder {

        private final EQHorse horse;
        /**
         * Stays null unless withDescription is called, and is passed on unchanged.
         */
        private String description = null;
        /**
         * Keeps the order of the withMedicine calls; the same medicine may be added more than
         * once.
         */
        private final List<PrescriptionRequestMedicine> medicines = new LinkedList<>();

        private Builder(EQHorse horse) {
            this.horse = horse;
        }

        public Builder withDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder withMedicine(Medicine medicine, int dosageSize, int maximumOverDose, int durationHours) {
            this.medicines.add(new PrescriptionRequestMedicine(medicine, dosageSize, maximumOverDose, durationHours));
            return this;
        }

        /**
         * Each call shares this builder's list, so medicines added afterwards also appear in every
         * request it has already built.
         */
        public PrescriptionRequest complete() {
            return new PrescriptionRequest(horse, description, medicines);
        }

    }

    public static PrescriptionRequest.Builder start(EQHorse horse) {
        return new PrescriptionRequest.Builder(horse);
    }

}
