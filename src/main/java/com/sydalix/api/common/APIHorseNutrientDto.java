/*
 * One nutrient reading, as a raw double and as a display string.
 */
package com.sydalix.api.common;

public interface APIHorseNutrientDto {
    double getValue();

    String getDisplayValue();
}
