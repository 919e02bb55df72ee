/*
 * Groups a horse's nutrient map with its total calorie figure.
 */
package com.sydalix.api.common;

public interface APIHorseNutritionDto {
    APIHorseNutrientsDto getNutrients();
    double getCalories();
}
