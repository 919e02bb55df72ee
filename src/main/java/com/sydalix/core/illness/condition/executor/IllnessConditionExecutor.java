package com.sydalix.core.illness.condition.executor;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.illness.condition.IllnessCondition;

/**
 * Evaluates one condition against a horse; subclasses read the condition through the shared field.
 */
public abstract class IllnessConditionExecutor<T extends IllnessCondition> {

    final T condition;

    protected IllnessConditionExecutor(T condition) {
        this.condition = condition;
    }

    /**
     * Determines if an illness condition should be applied for a given criteria
     * @param horse the horse to check
     * @return true if this condition should be active
     */
    public abstract boolean execute(EQHorse horse);

}
