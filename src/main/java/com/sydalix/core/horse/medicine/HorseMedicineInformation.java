/*
 * One summary row of a horse's current medicine, with overdose and booster flags.
 */
package com.sydalix.core.horse.medicine;

public record HorseMedicineInformation(int medicineId, String medicineName, String medicineDescription, int amount, String unitName
        , boolean boosterNeeded, boolean dailyOverdose, boolean maximumOverdose) {
}
