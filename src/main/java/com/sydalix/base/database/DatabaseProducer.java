/*
 * Produces the Database service as a MySQL instance built from four EC_DATABASE_* environment
 * variables. Any unset variable makes Credentials throw, and constructing MySQL opens the pool.
 */
package com.sydalix.base.database;

import com.sydalix.cdi.Produced;

public class DatabaseProducer {

    @Produced
    public Database getDatabase() throws DatabaseConnectionException {
        Credentials credentials = new Credentials(System.getenv("EC_DATABASE_URL"),
                System.getenv("EC_DATABASE_NAME"),
                System.getenv("EC_DATABASE_USERNAME"),
                System.getenv("EC_DATABASE_PASSWORD"));

        return new MySQL(credentials);
    }
}
