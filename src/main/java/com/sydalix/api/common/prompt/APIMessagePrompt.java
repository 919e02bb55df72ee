package com.sydalix.api.common.prompt;

/**
 * Display-only prompt; the type is the name of a severity (INFO, ALERT or ERROR) and starts as INFO.
 */
public class APIMessagePrompt extends APIPrompt {
    private String type = "INFO";

    public APIMessagePrompt(String identifier) {
        super(identifier);
    }

    public String getType() {
        return type;
    }

    /**
     * Any string is stored. Nothing here checks that it is one of the three severity names.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void type(String type) {
        this.setType(type);
    }
}
