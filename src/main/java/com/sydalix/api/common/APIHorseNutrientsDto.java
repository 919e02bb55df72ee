/*
 * Map of a horse's nutrient readings keyed by string name.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APIHorseNutrientsDto extends Map<String, APIHorseNutrientDto> {
    @Override
    APIHorseNutrientDto get(Object key);
}
