/*
 * Nutrient definition: string identifier, display name and measurement unit.
 */
package com.sydalix.api.common;

public interface APINutrientDto {
    String getIdentifier();
    String getName();
    String getUnit();
}
