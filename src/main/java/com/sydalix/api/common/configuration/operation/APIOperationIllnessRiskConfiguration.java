/*
 * Sets an illness risk for an operation: which illness, by identifier string or illness DTO, and
 * its percentage, given as a number or a closure.
 */
package com.sydalix.api.common.configuration.operation;

import com.sydalix.api.common.APIIllnessDto;

import groovy.lang.Closure;

public interface APIOperationIllnessRiskConfiguration {
    /**
     * @deprecated This method is planned to be removed.
     */
    @Deprecated(forRemoval = true)
    void illness(int illnessId);

    void illness(String identifier);

    void illness(APIIllnessDto illness);

    void percentage(Number percentage);

    void percentage(Closure<Number> configurator);
}
