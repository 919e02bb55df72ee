/*
 * Gives services one shared transaction per call chain. The outermost call opens a manual-commit
 * connection and stores it in the DatabaseConnectionContainer, while nested calls only raise a
 * layer count. The hooks assume the order preInvoke, then postSuccessfulInvoke or onException,
 * then onFinal. Only the outermost layer commits, rolls back and closes, so work from nested calls
 * is committed or rolled back together with the outer call.
 */
package com.sydalix.base.database;

import com.sydalix.cdi.ServiceInvocationHandler;
import com.sydalix.logging.Log;

import java.lang.annotation.Annotation;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Service invocation handler used to provide transactional behavior to game services.
 */
public class TransactionManagementInvocationHandler implements ServiceInvocationHandler {

    private final DatabaseConnectionContainer connectionContainer;

    public TransactionManagementInvocationHandler() {
        this.connectionContainer = DatabaseConnectionContainer.getInstance();
    }

    @Override
    public Class<? extends Annotation> annotation() {
        return TransactionManagement.class;
    }

    @Override
    public void preInvoke() {
        try {
            // A nested call joins the open connection instead of starting a second transaction.
            if (this.connectionContainer.isInTransaction()) {
                this.connectionContainer.incrementLayer();
            } else {
                Connection transactionalConnection = DataSource.getManualCommitConnection();
                this.connectionContainer.setConnection(transactionalConnection);
            }
        } catch (SQLException ex) {
            throw new DatabaseException(ex);
        }
    }

    @Override
    public void postSuccessfulInvoke() {
        // Inner layers skip the commit, so their work stays uncommitted until the outermost call
        // finishes.
        if (this.connectionContainer.atStartLayer()) {
            try {
                Connection conn = this.connectionContainer.getConnection();
                if (conn != null && !conn.getAutoCommit()) {
                    conn.commit();
                }
            } catch (SQLException ex) {
                throw new DatabaseException(ex);
            }
        }
    }

    @Override
    public void onException(Throwable exception) {
        // An exception at an inner layer is not rolled back here. The rollback happens only if the
        // exception reaches the outermost call.
        if (this.connectionContainer.atStartLayer()) {
            try {
                Connection conn = this.connectionContainer.getConnection();
                if (conn != null && !conn.getAutoCommit()) {
                    conn.rollback();
                }

                // Database failures are logged at error level and other exceptions at info level.
                // The exception itself is not rethrown from this method.
                if (exception instanceof DatabaseException || exception instanceof SQLException) {
                    log.error("There was a database error with the operation. The database transaction has been "
                            + "rolled back", exception);
                } else {
                    log.info("There was an exception thrown from an operation. The database transaction has been "
                            + "rolled back", exception);
                }
            } catch (SQLException ex) {
                throw new DatabaseException(ex);
            }
        }
    }

    @Override
    public void onFinal() {
        // Closing and clearing must happen only at the outermost layer, or later nested calls
        // would lose the shared connection. Inner layers just undo the increment made in
        // preInvoke.
        if (this.connectionContainer.atStartLayer()) {
            Connection transactionalConnection = this.connectionContainer.getConnection();
            try {
                transactionalConnection.close();
            } catch (SQLException ex) {
                throw new DatabaseException(ex);
            }
            this.connectionContainer.clearConnection();
        } else {
            this.connectionContainer.decrementLayer();
        }
    }

    private static final Log log = Log.getLogger(TransactionManagementInvocationHandler.class.getName());
}
