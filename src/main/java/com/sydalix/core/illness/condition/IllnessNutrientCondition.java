/*
 * Illness condition on a horse's nutrition: one nutrient with lower and upper bounds, which its
 * executor checks against the horse's current value of that nutrient.
 */
package com.sydalix.core.illness.condition;

import com.sydalix.core.illness.Illness;
import com.sydalix.core.illness.condition.executor.IllnessNutrientConditionExecutor;
import com.sydalix.core.nutrient.Nutrient;

import java.util.UUID;

public class IllnessNutrientCondition extends IllnessCondition {

    private final Nutrient nutrient;
    /**
     * Both bounds are boxed Doubles passed unchanged to Range.of, e.g. bounds 0.5 and 2.0 with a
     * horse value of 1.2 put the value within them.
     */
    private final Double minimumValue;
    private final Double maximumValue;

    public IllnessNutrientCondition(UUID id, String name, Illness illness, double probabilityIncrease, boolean mandatory, Nutrient nutrient, Double minimumValue, Double maximumValue) {
        super(id, name, illness, probabilityIncrease, mandatory);
        this.nutrient = nutrient;
        this.minimumValue = minimumValue;
        this.maximumValue = maximumValue;
    }

    public Nutrient getNutrient() {
        return nutrient;
    }

    public Double getMinimumValue() {
        return minimumValue;
    }

    public Double getMaximumValue() {
        return maximumValue;
    }

    @Override
    public IllnessNutrientConditionExecutor getExecutor() {
        return new IllnessNutrientConditionExecutor(this);
    }

}
