/*
 * Checked exception that only wraps the cause of a connection failure.
 */
package com.sydalix.base.database;

public class DatabaseConnectionException extends Exception {

    public DatabaseConnectionException(Throwable cause) {
        super(cause);
    }
}
