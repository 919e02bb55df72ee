/*
 * Common base for illness conditions, holding the values every condition shares (id, name, owning
 * illness, probability increase and a mandatory flag) and requiring each subclass to supply an
 * executor that tests the condition against a horse.
 */
package com.sydalix.core.illness.condition;

import com.sydalix.core.illness.Illness;
import com.sydalix.core.illness.condition.executor.IllnessConditionExecutor;

import java.util.UUID;

public abstract class IllnessCondition {

    private final UUID id;
    private final String name;
    private final Illness illness;
    private final double probabilityIncrease;
    private final boolean mandatory;

    /**
     * Package-private, so only classes in this package can call it, which limits condition types
     * to those defined here.
     */
    IllnessCondition(UUID id, String name, Illness illness, double probabilityIncrease, boolean mandatory) {
        this.id = id;
        this.name = name;
        this.illness = illness;
        this.probabilityIncrease = probabilityIncrease;
        this.mandatory = mandatory;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Illness getIllness() {
        return illness;
    }

    public double getProbabilityIncrease() {
        return probabilityIncrease;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public abstract IllnessConditionExecutor<? extends IllnessCondition> getExecutor();
}
