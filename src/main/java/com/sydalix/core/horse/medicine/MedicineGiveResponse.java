/*
 * Outcome of one medicine dose; a rejected dose carries zeros.
 */
package com.sydalix.core.horse.medicine;

public record MedicineGiveResponse(
    int medicineId,
    String medicineName,
    int daysUntilNotEffective,
    int recommendedDaysUntilBooster
) {}
