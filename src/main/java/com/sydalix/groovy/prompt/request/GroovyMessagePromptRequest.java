/*
 * Request for a message-only prompt, adding a severity from GroovyPromptType to the identifier,
 * title and message from the base class.
 */
package com.sydalix.groovy.prompt.request;

public class GroovyMessagePromptRequest extends GroovyPromptRequest {
    private final GroovyPromptType type;

    public GroovyMessagePromptRequest(String identifier, String title, String message, GroovyPromptType type) {
        super(identifier, title, message);
        this.type = type;
    }

    public GroovyPromptType getType() {
        return type;
    }
}
