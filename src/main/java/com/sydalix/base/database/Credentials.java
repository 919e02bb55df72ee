/*
 * Immutable holder for the four settings a database connection pool needs. The constructor rejects
 * any null value with a NullPointerException carrying a message, so each getter always returns a
 * non-null string.
 */
package com.sydalix.base.database;

import java.util.Objects;

public class Credentials {

    private final String url;
    private final String databaseName;
    private final String username;
    private final String password;

    /**
     * Checks happen at construction, so an unset environment variable passed in by
     * DatabaseProducer fails here rather than later, when the pool opens.
     */
    public Credentials(String url, String databaseName, String username, String password) {
        this.url = Objects.requireNonNull(url, "Must supply a URL");
        this.databaseName = Objects.requireNonNull(databaseName, "Must supply a database name");
        this.username = Objects.requireNonNull(username, "Must supply a username");
        this.password = Objects.requireNonNull(password, "Must supply a password");
    }

    public String getUrl() {
        return url;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
