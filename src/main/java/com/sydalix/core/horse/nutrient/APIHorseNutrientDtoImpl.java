/*
 * Presents one nutrient of one horse to the API. It keeps only the accessor and the nutrient and
 * asks the accessor on every call, so values follow the nutrition session rather than a snapshot
 * taken at construction. toString returns the display text.
 */
package com.sydalix.core.horse.nutrient;

import com.sydalix.api.common.APIHorseNutrientDto;
import com.sydalix.core.nutrient.Nutrient;

public class APIHorseNutrientDtoImpl implements APIHorseNutrientDto {

    private final HorseNutritionAccessor horseNutritionAccessor;
    private final Nutrient nutrient;

    public APIHorseNutrientDtoImpl(HorseNutritionAccessor horseNutritionAccessor, Nutrient nutrient) {
        this.horseNutritionAccessor = horseNutritionAccessor;
        this.nutrient = nutrient;
    }

    @Override
    public double getValue() {
        return horseNutritionAccessor.getNutrientValue(nutrient);
    }

    @Override
    public String getDisplayValue() {
        return horseNutritionAccessor.getNutrientDisplayValue(nutrient);
    }

    @Override
    public String toString() {
        return getDisplayValue();
    }
}
