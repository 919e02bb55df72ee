/*
 * Risk settings for an operation: success and death percentages and a failure message, each given
 * directly or through a Groovy closure.
 */
package com.sydalix.api.common.configuration.operation;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

public interface APIOperationRiskConfiguration {
    void successPercentage(Number percentage);

    void successPercentage(Closure<Number> configurator);

    void deathPercentage(Number percentage);

    void deathPercentage(Closure<Number> configurator);

    void failMessage(String message);

    void failMessage(Closure<String> configurator);

    /**
     * The closure is typed for Groovy tooling as delegating to the illness risk settings.
     */
    void illnessRisk(@DelegatesTo(APIOperationIllnessRiskConfiguration.class) Closure<?> configurator);
}
