package com.sydalix.api.common.prompt;

/**
 * What every prompt a Groovy rule configures has: the identifier its answer is stored under, and a
 * title and message to show.
 */
public abstract class APIPrompt {
    /**
     * Fixed at construction. Title and message stay null until set.
     */
    private final String identifier;
    private String title;
    private String message;

    protected APIPrompt(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Builder-style alias used from Groovy closures.
     */
    public void title(String title) {
        this.setTitle(title);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Builder-style alias, like title(). It only calls the setter.
     */
    public void message(String message) {
        this.setMessage(message);
    }
}
