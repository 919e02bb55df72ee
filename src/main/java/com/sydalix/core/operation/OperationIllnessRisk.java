/*
 * Mutable holder filled through the illness and percentage calls of
 * APIOperationIllnessRiskConfiguration and read back through its getters. The id and percentage
 * start at 0, and each later call overwrites the earlier value.
 */
package com.sydalix.core.operation;

import com.sydalix.api.common.APIIllnessDto;
import com.sydalix.api.common.configuration.operation.APIOperationIllnessRiskConfiguration;

import groovy.lang.Closure;

public class OperationIllnessRisk implements APIOperationIllnessRiskConfiguration {
    private int illnessId;
    private String illnessIdentifier;
    private Number value;

    public OperationIllnessRisk() {
        this.illnessId = 0;
        this.illnessIdentifier = "";
        this.value = 0;
    }

    @Override
    public void illness(int id) {
        this.illnessId = id;
    }

    @Override
    public void illness(String identifier) {
        this.illnessIdentifier = identifier;
    }

    @Override
    public void illness(APIIllnessDto illness) {
        // Sets both the numeric id and the identifier from the DTO, so both getters agree with it.
        illness(illness.getId());
        illness(illness.getIdentifier());
    }

    @Override
    public void percentage(Number value) {
        this.value = value;
    }

    @Override
    public void percentage(Closure<Number> value) {
        // The closure is called once, right here, and only its result is kept.
        this.value = value.call();
    }

    public int getIllnessId() {
        return illnessId;
    }

    public String getIllnessIdentifier() {
        return illnessIdentifier;
    }

    public Number getValue() {
        return value;
    }
}
