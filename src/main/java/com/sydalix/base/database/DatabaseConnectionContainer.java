/*
 * Per-thread store of the open transaction connection and its nesting depth, shared as one
 * singleton through getInstance. Each thread gets its own DatabaseConnectionContext on first
 * access. clearConnection discards that context, so the thread's next access starts with a new
 * one.
 */
package com.sydalix.base.database;

import java.sql.Connection;
import java.sql.SQLException;

public class DatabaseConnectionContainer {

    protected static DatabaseConnectionContainer getInstance() {
        return CONNECTION_CONTAINER;
    }

    private static final DatabaseConnectionContainer CONNECTION_CONTAINER = new DatabaseConnectionContainer();

    private DatabaseConnectionContainer() {
    }

    public void setConnection(Connection connection) {
        threadLocal.get().setConnection(connection);
    }

    protected Connection getConnection() {
        return threadLocal.get().getConnection();
    }

    protected void clearConnection() {
        threadLocal.remove();
    }

    protected void incrementLayer() {
        threadLocal.get().incrementLayer();
    }

    protected void decrementLayer() {
        threadLocal.get().decrementLayer();
    }

    protected boolean atStartLayer() {
        return threadLocal.get().getLayers() == 0;
    }

    /**
     * A thread counts as in a transaction only while it holds a stored connection with auto-commit
     * off; a thread with no stored connection reports false.
     */
    protected boolean isInTransaction() throws SQLException {
        Connection connection = getConnection();
        return connection != null && !connection.getAutoCommit();
    }

    private final ThreadLocal<DatabaseConnectionContext> threadLocal = ThreadLocal.withInitial(DatabaseConnectionContext::new);

}
