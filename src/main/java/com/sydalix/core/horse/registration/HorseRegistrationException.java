/*
 * A checked error raised during horse registration, carrying a message and an optional title.
 */
package com.sydalix.core.horse.registration;

public class HorseRegistrationException extends Exception {

    private final String title;

    public HorseRegistrationException(String message, String title) {
        super(message);
        this.title = title;
    }

    /**
     * With only a message, the title is null, so callers of getTitle must allow for that.
     */
    public HorseRegistrationException(String message) {
        this(message, null);
    }

    public String getTitle() {
        return title;
    }
}
