/*
 * Request for free-text input with optional length limits.
 */
package com.sydalix.groovy.prompt.request;

public class GroovyTextInputPromptRequest extends GroovyPromptRequest {
    /**
     * Both limits are boxed Integers stored as given; either may be null, and their order is not
     * checked here.
     */
    private final Integer minimumLength;
    private final Integer maximumLength;

    public GroovyTextInputPromptRequest(String identifier, String title, String message, Integer minimumLength, Integer maximumLength) {
        super(identifier, title, message);
        this.minimumLength = minimumLength;
        this.maximumLength = maximumLength;
    }

    public Integer getMinimumLength() {
        return minimumLength;
    }

    public Integer getMaximumLength() {
        return maximumLength;
    }
}
