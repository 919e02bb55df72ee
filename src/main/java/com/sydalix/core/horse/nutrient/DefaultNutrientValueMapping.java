/*
 * Fixed pairing of a nutrient with an amount, set once in the constructor and returned unchanged
 * by the NutrientValueMapping getters.
 */
package com.sydalix.core.horse.nutrient;

import com.sydalix.core.nutrient.Nutrient;

public class DefaultNutrientValueMapping implements NutrientValueMapping {

    private final Nutrient nutrient;
    private final double value;

    public DefaultNutrientValueMapping(Nutrient nutrient, double value) {
        this.nutrient = nutrient;
        this.value = value;
    }
    
    @Override
    public Nutrient getNutrient() {
        return this.nutrient;
    }

    @Override
    public double getValue() {
        return this.value;
    }
}
