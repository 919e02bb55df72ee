/*
 * Prescription operations keyed by horse: storing a request, the highest current dosage of a
 * medicine, and the active prescriptions.
 */
package com.sydalix.core.horse.prescription;

import java.util.List;

public interface PrescriptionSession {

    Prescription processPrescriptionRequest(PrescriptionRequest prescriptionRequest);

    int getHorsesCurrentMaximumPrescribedDosageForMedicine(int horseId, int medicineId);

    List<PrescriptionInfo> getPrescriptionInformationForHorse(int horseId);
}
