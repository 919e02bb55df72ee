/*
 * Immutable bundle of a blood type with one integer value for each blood measure.
 */
package com.sydalix.core.horse.blood;

import com.sydalix.core.blood.BloodType;

public record HorseBloodInfo(
        BloodType bloodType,
        int redBloodCellValue,
        int whiteBloodCellValue,
        int plateletsValue,
        int electrolytesValue,
        int enzymesValue,
        int proteinValue,
        int oxygenValue,
        int carbonDioxideValue,
        int nitrogenValue
) {
}
