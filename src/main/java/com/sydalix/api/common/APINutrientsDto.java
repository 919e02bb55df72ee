/*
 * Nutrient definitions looked up by string key in a map.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APINutrientsDto extends Map<String, APINutrientDto> { }
