/*
 * One vitamin reading: name, raw value, display text and nutrient status.
 */
package com.sydalix.core.horse.information;

import com.sydalix.core.horse.nutrient.HorseNutrientStatus;

public record HorseVitaminInformation(
        String name,
        double value,
        String displayValue,
        HorseNutrientStatus status
) {
}
