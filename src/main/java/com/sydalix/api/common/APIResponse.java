package com.sydalix.api.common;

/**
 * Outcome of an API action handed back to a Groovy script: success and an optional message.
 */
public class APIResponse {
    private final boolean success;
    /**
     * Null from success() and from fail() with no argument.
     */
    private final String message;

    public APIResponse(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public static APIResponse success() {
        return new APIResponse(true, null);
    }

    public static APIResponse fail() {
        return new APIResponse(false, null);
    }

    /**
     * Any string, including null, is stored as the message.
     */
    public static APIResponse fail(String message) {
        return new APIResponse(false, message);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
