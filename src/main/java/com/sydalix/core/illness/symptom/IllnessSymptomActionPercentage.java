/*
 * Pairs an action identifier string with a fractional percentage, filled from one
 * ILLNESS_SYMPTOM_ACTION_PERCENTAGE row.
 */
package com.sydalix.core.illness.symptom;

public class IllnessSymptomActionPercentage {
    private final String actionIdentifier;
    private final double percentage;

    public IllnessSymptomActionPercentage(String actionIdentifier, double percentage) {
        this.actionIdentifier = actionIdentifier;
        this.percentage = percentage;
    }

    public String getActionIdentifier() {
        return actionIdentifier;
    }

    public double getPercentage() {
        return percentage;
    }
}
