package com.sydalix.cdi;

/**
 * Unchecked service error, built from a message, a cause or both, so callers need not declare it.
 */
public class ServiceException extends RuntimeException {

    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(Throwable cause) {
        super(cause);
    }

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
