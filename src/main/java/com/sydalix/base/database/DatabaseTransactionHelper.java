/*
 * Static begin, commit and rollback calls for nested per-thread transactions. The outermost start
 * borrows a manual-commit connection and stores it in the thread's container; inner starts only
 * add a layer, and inner commits or rollbacks only remove one. Only the outermost commit or
 * rollback reaches the database, then closes the connection and clears the thread state. Every
 * start therefore needs exactly one matching commit or rollback.
 */
package com.sydalix.base.database;

import java.sql.Connection;
import java.sql.SQLException;

public class DatabaseTransactionHelper {

    private static final DatabaseConnectionContainer connectionContainer = DatabaseConnectionContainer.getInstance();

    public static void startDatabaseTransaction() {
        try {
            // Example: start, start, commit, commit. The second start raises the layer count to 1,
            // the first commit lowers it to 0, and the second commit commits and closes the
            // connection.
            if (connectionContainer.isInTransaction()) {
                connectionContainer.incrementLayer();
            } else {
                Connection connection = DataSource.getManualCommitConnection();
                connectionContainer.setConnection(connection);
            }
        }
        catch (SQLException ex) {
            throw new DatabaseException(ex);
        }
    }

    public static void commitDatabaseTransaction() {
        if (connectionContainer.atStartLayer()) {
            Connection connection = connectionContainer.getConnection();
            try {
                connection.commit();
                connection.close();
                connectionContainer.clearConnection();
            } catch (SQLException ex) {
                throw new DatabaseException(ex);
            }
        } else {
            connectionContainer.decrementLayer();
        }
    }

    public static void rollbackDatabaseTransaction() {
        if (connectionContainer.atStartLayer()) {
            Connection connection = connectionContainer.getConnection();
            try {
                connection.rollback();
                connection.close();
                connectionContainer.clearConnection();
            } catch (SQLException ex) {
                throw new DatabaseException(ex);
            }
        } else {
            // An inner rollback undoes nothing by itself; its changes stay pending until the
            // outermost call commits or rolls back.
            connectionContainer.decrementLayer();
        }
    }

    private DatabaseTransactionHelper(){}
}
