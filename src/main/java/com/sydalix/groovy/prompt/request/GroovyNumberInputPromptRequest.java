/*
 * Request for numeric input, carrying optional bounds and a decimal-places count alongside the
 * shared fields.
 */
package com.sydalix.groovy.prompt.request;

public class GroovyNumberInputPromptRequest extends GroovyPromptRequest {
    /**
     * All three limits are boxed Integers stored as given, so any of them may be null, and nothing
     * here checks that the minimum is at most the maximum.
     */
    private final Integer minimumValue;
    private final Integer maximumValue;
    private final Integer decimalPoints;

    public GroovyNumberInputPromptRequest(String identifier, String title, String message, Integer minimumValue, Integer maximumValue, Integer decimalPoints) {
        super(identifier, title, message);
        this.minimumValue = minimumValue;
        this.maximumValue = maximumValue;
        this.decimalPoints = decimalPoints;
    }

    public Integer getMinimumValue() {
        return minimumValue;
    }

    public Integer getMaximumValue() {
        return maximumValue;
    }

    public Integer getDecimalPoints() {
        return decimalPoints;
    }
}
