/*
 * Bundles one nutrient's amount, display text and status into a single value.
 */
package com.sydalix.core.horse.nutrient;

import com.sydalix.core.nutrient.Nutrient;

public record HorseNutrientInfo(
        Nutrient nutrient,
        double value,
        String displayValue,
        HorseNutrientStatus status) {
    
}
