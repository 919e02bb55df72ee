/*
 * Illness condition on a horse's genetics that names an allele by id and the dominance that allele
 * must show for the condition to hold.
 */
package com.sydalix.core.illness.condition;

import com.sydalix.common.Dominance;
import com.sydalix.core.illness.Illness;
import com.sydalix.core.illness.condition.executor.IllnessAlleleConditionExecutor;

import java.util.UUID;

public class IllnessAlleleCondition extends IllnessCondition {

    private final int alleleId;
    private final Dominance dominance;

    public IllnessAlleleCondition(UUID id, String name, Illness illness, double probabilityIncrease, boolean mandatory, int alleleId, Dominance dominance) {
        super(id, name, illness, probabilityIncrease, mandatory);
        this.alleleId = alleleId;
        this.dominance = dominance;
    }

    public int getAlleleId() {
        return alleleId;
    }

    public Dominance getDominance() {
        return dominance;
    }

    /**
     * Each call builds a new executor that compares the dominance of the horse's allele with this
     * alleleId against this condition's dominance.
     */
    @Override
    public IllnessAlleleConditionExecutor getExecutor() {
        return new IllnessAlleleConditionExecutor(this);
    }
}
