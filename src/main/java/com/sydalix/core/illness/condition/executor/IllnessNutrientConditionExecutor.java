/*
 * Checks a nutrient condition by reading the horse's value for the condition's nutrient and
 * testing it against a range built from the condition's minimum and maximum.
 */
package com.sydalix.core.illness.condition.executor;

import com.sydalix.common.Range;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.illness.condition.IllnessNutrientCondition;

public class IllnessNutrientConditionExecutor extends IllnessConditionExecutor<IllnessNutrientCondition> {

    public IllnessNutrientConditionExecutor(IllnessNutrientCondition condition) {
        super(condition);
    }

    @Override
    public boolean execute(EQHorse horse) {
        var minimumValue = condition.getMinimumValue();
        var maximumValue = condition.getMaximumValue();
        double nutrientValue = horse.getNutrition().getNutrientValue(condition.getNutrient());

        // E.g. bounds 1.0 and 3.0 with a nutrient value of 2.0 give true.
        return Range.of(minimumValue, maximumValue).containsValueWithin(nutrientValue);
    }
}
