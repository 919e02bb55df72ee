/*
 * Top-level nutrition view of a horse for the API. Calories come straight from the accessor on
 * each call, and getNutrients returns a new map view built over the same accessor.
 */
package com.sydalix.core.horse.nutrient;

import com.sydalix.api.common.APIHorseNutrientsDto;
import com.sydalix.api.common.APIHorseNutritionDto;

public class APIHorseNutritionDtoImpl implements APIHorseNutritionDto {

    private final HorseNutritionAccessor horseNutritionAccessor;

    public APIHorseNutritionDtoImpl(HorseNutritionAccessor horseNutritionAccessor) {
        this.horseNutritionAccessor = horseNutritionAccessor;
    }

    @Override
    public APIHorseNutrientsDto getNutrients() {
        return new APIHorseNutrientsDtoImpl(horseNutritionAccessor);
    }

    @Override
    public double getCalories() {
        return horseNutritionAccessor.getCalories();
    }
}
