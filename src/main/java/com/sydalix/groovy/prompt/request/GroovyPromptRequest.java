/*
 * Common base for every prompt request, holding the identifier, title and message, which are set
 * once at construction.
 */
package com.sydalix.groovy.prompt.request;

public abstract class GroovyPromptRequest {
    private final String identifier;
    private final String title;
    private final String message;

    /**
     * The constructor is package-private, so only request classes in this package can extend this
     * class.
     */
    GroovyPromptRequest(String identifier, String title, String message) {
        this.identifier = identifier;
        this.title = title;
        this.message = message;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
