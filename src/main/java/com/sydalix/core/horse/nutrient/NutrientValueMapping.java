/*
 * Pairs a nutrient with an amount, forming one give or take request.
 */
package com.sydalix.core.horse.nutrient;

import com.sydalix.core.nutrient.Nutrient;

public interface NutrientValueMapping {

    Nutrient getNutrient();

    double getValue();

}
