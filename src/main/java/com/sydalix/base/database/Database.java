/*
 * Base for a database backend. The constructor stores the credentials and immediately calls the
 * subclass's connect, which must set the connection field that isDatabaseOnline probes with SELECT
 * 1.
 */
package com.sydalix.base.database;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class Database {

    Database(Credentials credentials) throws DatabaseConnectionException {
        this.credentials = credentials;
        // Runs before the subclass's own field initializers, so connect must not rely on them.
        connect();
    }

    abstract void connect() throws DatabaseConnectionException;

    public abstract Connection getSQLConnection() throws SQLException;

    public abstract void close() throws SQLException;

    /**
     * Any SQLException, including a closed connection, yields false instead of being thrown.
     */
    public boolean isDatabaseOnline() {
        try (Statement s = connection.createStatement()) {
            s.execute("SELECT 1");
            return true;
        } catch (SQLException ignored) {
        }

        return false;
    }

    Connection connection;
    final Credentials credentials;
}
