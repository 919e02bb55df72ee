/*
 * Holds the risk settings that an operation script declares: success and death percentages, a
 * failure message and illness risks. The defaults are 100 percent success, 0 percent death, no
 * message and no illnesses. Each closure overload calls its closure once and stores the result.
 * illnessRisk makes a new OperationIllnessRisk the delegate and appends it after the closure
 * returns.
 */
package com.sydalix.core.operation;

import com.sydalix.api.common.configuration.operation.APIOperationRiskConfiguration;

import groovy.lang.Closure;

import java.util.ArrayList;
import java.util.List;

public class OperationRisk implements APIOperationRiskConfiguration {

    private Number successPercentage = 100;
    private Number deathPercentage = 0;
    private String failMessage = null;
    private final List<OperationIllnessRisk> illnessRisks = new ArrayList<>(0);

    @Override
    public void successPercentage(Number percentage) {
        // The value is stored as given with no range check, so a value outside 0 to 100 is kept
        // unchanged.
        this.successPercentage = percentage;
    }

    @Override
    public void successPercentage(Closure<Number> closure) {
        successPercentage(closure.call());
    }

    @Override
    public void deathPercentage(Number percentage) {
        this.deathPercentage = percentage;
    }

    @Override
    public void deathPercentage(Closure<Number> closure) {
        deathPercentage(closure.call());
    }

    @Override
    public void failMessage(String message) {
        this.failMessage = message;
    }

    @Override
    public void failMessage(Closure<String> closure) {
        failMessage(closure.call());
    }

    @Override
    public void illnessRisk(Closure<?> closure) {
        OperationIllnessRisk illnessRisk = new OperationIllnessRisk();
        closure.setDelegate(illnessRisk);
        closure.call();
        illnessRisks.add(illnessRisk);
    }

    public Number getSuccessPercentage() {
        return successPercentage;
    }

    public Number getDeathPercentage() {
        return deathPercentage;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public List<OperationIllnessRisk> getIllnessRisks() {
        return illnessRisks;
    }

    public static OperationRisk defaultBlank() {
        // Returns one shared instance. Its setters still work, so configuring it would change the
        // default for every caller.
        return DEFAULT_BLANK;
    }

    private static final OperationRisk DEFAULT_BLANK = new OperationRisk();
}
