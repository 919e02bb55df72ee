/*
 * Prompt asking for text, with optional minimum and maximum lengths, each exposed as a getter, a
 * setter and a short setter form for Groovy closures.
 */
package com.sydalix.api.common.prompt;

public class APITextInputPrompt extends APIPrompt {
    /**
     * Both stay null until set, so readers must handle a missing bound.
     */
    private Integer minimumLength;
    private Integer maximumLength;

    public APITextInputPrompt(String identifier) {
        super(identifier);
    }

    public Integer getMinimumLength() {
        return minimumLength;
    }

    public void setMinimumLength(Integer minimumLength) {
        this.minimumLength = minimumLength;
    }

    public void minimumLength(Integer minimumLength) {
        this.setMinimumLength(minimumLength);
    }

    public Integer getMaximumLength() {
        return maximumLength;
    }

    public void setMaximumLength(Integer maximumLength) {
        this.maximumLength = maximumLength;
    }

    public void maximumLength(Integer maximumLength) {
        this.setMaximumLength(maximumLength);
    }
}
