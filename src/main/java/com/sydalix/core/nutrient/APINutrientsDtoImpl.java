/*
 * Map view that builds a nutrient DTO for a key naming a Nutrient constant.
 */
package com.sydalix.core.nutrient;

import com.sydalix.api.common.APINutrientDto;
import com.sydalix.api.common.APINutrientsDto;
import com.sydalix.common.MapAdapter;

public class APINutrientsDtoImpl extends MapAdapter<String, APINutrientDto> implements APINutrientsDto {
    @Override
    public APINutrientDto get(Object key) {
        // An unknown name throws IllegalArgumentException; each call returns a new DTO.
        Nutrient nutrient = Nutrient.valueOf(key.toString());
        return new APINutrientDtoImpl(nutrient);
    }
}
