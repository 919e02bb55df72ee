/*
 * Pairs one Nutrient with a value and a reduced value for a provision, built by ProvisionDatabase
 * from a PROVISION_NUTRIENT row. Only the nutrient and the full value are part of
 * NutrientValueMapping, so the reduced value is reachable only through this class.
 */
package com.sydalix.core.provision;

import com.sydalix.core.horse.nutrient.NutrientValueMapping;
import com.sydalix.core.nutrient.Nutrient;

public class ProvisionNutrient implements NutrientValueMapping {

    private final Nutrient nutrient;
    private final double value;
    private final double valueReduced;

    public ProvisionNutrient(Nutrient nutrient, double value, double valueReduced) {
        this.nutrient = nutrient;
        this.value = value;
        this.valueReduced = valueReduced;
    }

    @Override
    public Nutrient getNutrient() {
        return nutrient;
    }

    @Override
    public double getValue() {
        return value;
    }

    public double getValueReduced() {
        return valueReduced;
    }
}
