/*
 * Adapts a Nutrient enum constant to the APINutrientDto interface; name and unit come from the
 * constant's loaded config, so they throw until nutrients are loaded.
 */
package com.sydalix.core.nutrient;

import com.sydalix.api.common.APINutrientDto;

import java.util.Objects;

public class APINutrientDtoImpl implements APINutrientDto {
    private final Nutrient nutrient;

    public APINutrientDtoImpl(Nutrient nutrient) {
        this.nutrient = nutrient;
    }

    @Override
    public String getIdentifier() {
        // The enum constant name, which Nutrient.valueOf in APINutrientsDtoImpl turns back into
        // the constant.
        return nutrient.name();
    }

    @Override
    public String getName() {
        return nutrient.getName();
    }

    @Override
    public String getUnit() {
        return nutrient.getUnit();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        APINutrientDtoImpl that = (APINutrientDtoImpl) o;
        // Enum constants are singletons, so identity comparison is enough.
        return nutrient == that.nutrient;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(nutrient);
    }

    @Override
    public String toString() {
        return getName();
    }
}
