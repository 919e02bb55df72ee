/*
 * Unchecked exception for password failures, built from either an underlying cause or a message.
 */
package com.sydalix.common;

public class PasswordException extends RuntimeException {

    public PasswordException(Throwable cause) {
        super(cause);
    }

    public PasswordException(String message) {
        super(message);
    }
}
