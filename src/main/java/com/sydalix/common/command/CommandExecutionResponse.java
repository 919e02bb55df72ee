package com.sydalix.common.command;

import java.io.Serializable;

/**
 * Answer to a command sent over Redis for the server to run: whether it ran, and the error if not.
 */
public class CommandExecutionResponse implements Serializable {

    private final boolean success;
    private final String message;

    /**
     * Private, so only the factories build it. The message is always null on success.
     */
    private CommandExecutionResponse(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public static CommandExecutionResponse success() {
        return new CommandExecutionResponse(true, null);
    }

    public static CommandExecutionResponse fail(String message) {
        return new CommandExecutionResponse(false, message);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
