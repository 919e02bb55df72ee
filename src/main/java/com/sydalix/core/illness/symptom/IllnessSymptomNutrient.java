/*
 * Pairs a Nutrient constant with a whole-number percentage, built from one
 * ILLNESS_SYMPTOM_NUTRIENT row.
 */
package com.sydalix.core.illness.symptom;

import com.sydalix.core.nutrient.Nutrient;

public class IllnessSymptomNutrient {
    private final Nutrient nutrient;
    private final int percentage;

    public IllnessSymptomNutrient(Nutrient nutrient, int percentage) {
        this.nutrient = nutrient;
        this.percentage = percentage;
    }

    public Nutrient getNutrient() {
        return nutrient;
    }

    public int getPercentage() {
        return percentage;
    }
}
