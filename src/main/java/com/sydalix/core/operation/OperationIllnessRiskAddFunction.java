/*
 * Groovy closure that collects illness risk percentages keyed by illness id, which the package
 * reads back through getIllnessPercentages.
 */
package com.sydalix.core.operation;

import groovy.lang.Closure;

import java.util.HashMap;
import java.util.Map;

public class OperationIllnessRiskAddFunction extends Closure<Number> {
    private final Map<Integer, Number> illnessPercentages;

    OperationIllnessRiskAddFunction() {
        super(null);
        illnessPercentages = new HashMap<>(0);
    }

    Map<Integer, Number> getIllnessPercentages() {
        return illnessPercentages;
    }

    @Override
    public Number call(Object... args) {
        // Handles only a single closure argument, running it against a fresh RiskDetails delegate
        // whose id and percentage calls fill the entry; other arguments record nothing.
        if (args.length == 1 && args[0] instanceof Closure<?> config) {
            RiskDetails details = new RiskDetails();
            config.setDelegate(details);
            config.call();
            // Returns the percentage stored earlier for that id, or null; a repeated id replaces
            // the old value.
            return illnessPercentages.put(details.id, details.percentage);
        }
        return null;
    }

    private static class RiskDetails {
        Integer id;
        Number percentage;

        void id(int value) {
            this.id = value;
        }

        void percentage(Number value) {
            this.percentage = value;
        }
    }
}
