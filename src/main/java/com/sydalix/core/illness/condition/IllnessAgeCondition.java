/*
 * Illness condition on a horse's age, holding a lower and an upper bound in months; its executor
 * tests whether the horse's age in months falls within them.
 */
package com.sydalix.core.illness.condition;

import com.sydalix.core.illness.Illness;
import com.sydalix.core.illness.condition.executor.IllnessAgeConditionExecutor;

import java.util.UUID;

public class IllnessAgeCondition extends IllnessCondition {

    /**
     * The bounds are boxed Integers and are passed unchanged to Range.of by the executor.
     */
    private final Integer minimumAgeMonths;
    private final Integer maximumAgeMonths;

    public IllnessAgeCondition(UUID id, String name, Illness illness, double probabilityIncrease, boolean mandatory, Integer minimumAgeMonths, Integer maximumAgeMonths) {
        super(id, name, illness, probabilityIncrease, mandatory);
        this.minimumAgeMonths = minimumAgeMonths;
        this.maximumAgeMonths = maximumAgeMonths;
    }

    public Integer getMinimumAgeMonths() {
        return minimumAgeMonths;
    }

    public Integer getMaximumAgeMonths() {
        return maximumAgeMonths;
    }

    /**
     * Builds a new executor bound to this condition on every call.
     */
    @Override
    public IllnessAgeConditionExecutor getExecutor() {
        return new IllnessAgeConditionExecutor(this);
    }
}
