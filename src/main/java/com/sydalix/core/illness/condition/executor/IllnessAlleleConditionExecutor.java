/*
 * Checks an allele condition by reading the horse's allele with the condition's id; the result is
 * true only when that allele's dominance equals the condition's dominance.
 */
package com.sydalix.core.illness.condition.executor;

import com.sydalix.common.Dominance;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.illness.condition.IllnessAlleleCondition;

public class IllnessAlleleConditionExecutor extends IllnessConditionExecutor<IllnessAlleleCondition> {

    public IllnessAlleleConditionExecutor(IllnessAlleleCondition condition) {
        super(condition);
    }

    @Override
    public boolean execute(EQHorse horse) {
        Dominance dominance = horse.getGenetics().getAllele(condition.getAlleleId()).dominance();
        return dominance == condition.getDominance();
    }
}
