/*
 * Display view of a prescription: its id, description, days since it was given, and each medicine
 * with its resolved name and dosage unit name.
 */
package com.sydalix.core.horse.prescription;

import java.util.List;

public record PrescriptionInfo(
        int id,
        String description,
        int daysSinceGiven,
        List<PrescriptionInfo.PrescriptionMedicine> prescriptionMedicines
) {

    public record PrescriptionMedicine(
            int medicineId,
            String medicineName,
            int dosageAmount,
            String dosageUnitName,
            int durationHours
    ) { }

}
