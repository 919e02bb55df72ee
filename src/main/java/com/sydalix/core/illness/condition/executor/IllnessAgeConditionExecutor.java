/*
 * Checks an age condition by building a range from its month bounds and testing the horse's age in
 * months, e.g. bounds 12 and 36 with a 24-month horse give true.
 */
package com.sydalix.core.illness.condition.executor;

import com.sydalix.common.Range;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.illness.condition.IllnessAgeCondition;

public class IllnessAgeConditionExecutor extends IllnessConditionExecutor<IllnessAgeCondition> {

    public IllnessAgeConditionExecutor(IllnessAgeCondition condition) {
        super(condition);
    }

    @Override
    public boolean execute(EQHorse horse) {
        var minimumAge = condition.getMinimumAgeMonths();
        var maximumAge = condition.getMaximumAgeMonths();

        return Range.of(minimumAge, maximumAge).containsValueWithin(horse.getAge().getMonths());
    }
}
