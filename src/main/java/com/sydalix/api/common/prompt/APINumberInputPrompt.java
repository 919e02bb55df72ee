/*
 * Prompt asking for a number, with optional minimum, maximum and decimal-point settings. Each
 * setting has a getter, a setter and a short form named after the setting, for use inside Groovy
 * closures, which forwards to the setter.
 */
package com.sydalix.api.common.prompt;

public class APINumberInputPrompt extends APIPrompt {
    /**
     * Boxed so each setting stays null until a script sets it.
     */
    private Integer minimumValue;
    private Integer maximumValue;
    private Integer decimalPoints;

    public APINumberInputPrompt(String identifier) {
        super(identifier);
    }

    public Integer getMinimumValue() {
        return minimumValue;
    }

    public void setMinimumValue(Integer minimumValue) {
        this.minimumValue = minimumValue;
    }

    /**
     * Lets a closure delegating here write minimumValue 5; it goes through the setter, so
     * overriding the setter covers both paths.
     */
    public void minimumValue(Integer minimumValue) {
        this.setMinimumValue(minimumValue);
    }

    public Integer getMaximumValue() {
        return maximumValue;
    }

    public void setMaximumValue(Integer maximumValue) {
        this.maximumValue = maximumValue;
    }

    public void maximumValue(Integer maximumValue) {
        this.setMaximumValue(maximumValue);
    }

    public Integer getDecimalPoints() {
        return decimalPoints;
    }

    public void setDecimalPoints(Integer decimalPoints) {
        this.decimalPoints = decimalPoints;
    }

    public void decimalPoints(Integer decimalPoints) {
        this.setDecimalPoints(decimalPoints);
    }
}
