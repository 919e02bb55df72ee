/*
 * Map view of a horse's nutrients keyed by nutrient name, where each get builds a fresh
 * per-nutrient view over the shared accessor.
 */
package com.sydalix.core.horse.nutrient;

import com.sydalix.api.common.APIHorseNutrientDto;
import com.sydalix.api.common.APIHorseNutrientsDto;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.nutrient.Nutrient;

public class APIHorseNutrientsDtoImpl extends MapAdapter<String, APIHorseNutrientDto> implements APIHorseNutrientsDto {


    private final HorseNutritionAccessor horseNutritionAccessor;

    public APIHorseNutrientsDtoImpl(HorseNutritionAccessor horseNutritionAccessor) {
        this.horseNutritionAccessor = horseNutritionAccessor;
    }

    @Override
    public APIHorseNutrientDto get(Object key) {
        // Keys are upper-cased before the enum lookup, so "protein" and "PROTEIN" name the same
        // constant; an unknown name makes valueOf throw IllegalArgumentException.
        Nutrient nutrient = Nutrient.valueOf(key.toString().toUpperCase());
        return new APIHorseNutrientDtoImpl(horseNutritionAccessor, nutrient);
    }
}
