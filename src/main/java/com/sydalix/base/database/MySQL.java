/*
 * MySQL backend for Database. Construction loads the MySQL driver, opens the shared DataSource
 * pool and borrows one auto-commit connection kept as a fallback. getSQLConnection returns the
 * calling thread's transaction connection when DatabaseTransactionHelper has set one. Otherwise it
 * returns the fallback, reopening it from the pool if it was closed. close refuses further
 * requests, closes the fallback and shuts the pool.
 */
package com.sydalix.base.database;

import com.sydalix.base.thread.ThreadChecker;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.SQLException;

public class MySQL extends Database {

    private final DatabaseConnectionContainer connectionContainer = DatabaseConnectionContainer.getInstance();

    public MySQL(Credentials credentials) throws DatabaseConnectionException {
        super(credentials);
    }

    @Override
    public void connect() throws DatabaseConnectionException {
        try {
            // Driver loading failures become DatabaseConnectionException before any pool is
            // opened.
            Class.forName("com.mysql.cj.jdbc.Driver").getDeclaredConstructor().newInstance();
        } catch (InstantiationException | IllegalAccessException | ClassNotFoundException | InvocationTargetException |
                 NoSuchMethodException ex) {
            throw new DatabaseConnectionException(ex);
        }

        DataSource.connect(credentials);
        connection = DataSource.getAutoCommitConnection();

        // The result is not checked, so an unreachable database does not fail construction here.
        isDatabaseOnline();
    }

    @Override
    public Connection getSQLConnection() throws SQLException {
        ensureAcceptingConnections();
        return getConnection();
    }

    private void ensureAcceptingConnections() {
        if (!acceptingConnections) {
            throw new DatabaseException("Database is shutting down. Connections are not being accepted");
        }
    }

    private Connection getConnection() throws SQLException {
        ThreadChecker.warnIfServerThread("Database connection on main server thread");

        Connection conn = connectionContainer.getConnection();
        if (conn == null) {
            // The fallback is shared by every thread that is not in a transaction.
            if (connection.isClosed()) {
                connection = DataSource.getAutoCommitConnection();
            }
            return connection;
        } else {
            return conn;
        }
    }

    @Override
    public void close() throws SQLException {
        acceptingConnections = false;
        connection.close();

        DataSource.shutdown();
    }

    private boolean acceptingConnections = true;
}
