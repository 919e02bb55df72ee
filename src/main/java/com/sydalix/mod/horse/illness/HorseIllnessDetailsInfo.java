/*
 * Immutable data sent to the illness details menu: one illness's texts, elapsed duration, notes
 * and linked medicines as id and name pairs.
 */
package com.sydalix.mod.horse.illness;

import java.util.List;

public record HorseIllnessDetailsInfo(int illnessId, String illnessName, String illnessDescription, String durationDisplay, String notes, List<MedicineInfo> medicines) {
    public record MedicineInfo(int medicineId, String medicineName) {}
}
