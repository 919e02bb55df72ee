/*
 * Unchecked database error, built from either a message or a cause.
 */
package com.sydalix.base.database;

public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(Throwable cause) {
        super(cause);
    }
}
