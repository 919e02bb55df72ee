package com.sydalix.core.horse.stud;

/**
 * Thrown when a horse does not meet a stud registry's requirement script, or the script fails.
 */
public class StudRequirementCheckException extends Exception {

    private final String title;

    /**
     * With this constructor the title stays null, so callers of getTitle must allow for that.
     */
    public StudRequirementCheckException(String message) {
        this(message, null);
    }

    public StudRequirementCheckException(String message, String title) {
        super(message);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
