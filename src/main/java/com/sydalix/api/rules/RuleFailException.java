/*
 * Unchecked exception for a failed rule, carrying a prompt title and message; the message is also
 * passed up as the exception message.
 */
package com.sydalix.api.rules;

import lombok.Getter;

@Getter
public class RuleFailException extends RuntimeException {
    private final String promptTitle;
    private final String promptMessage;

    public RuleFailException(String promptTitle, String promptMessage) {
        super(promptMessage);
        this.promptTitle = promptTitle;
        this.promptMessage = promptMessage;
    }
}
