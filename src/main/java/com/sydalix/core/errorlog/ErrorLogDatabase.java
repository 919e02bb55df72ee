/*
 * Persists ErrorLog entries to the ERROR_LOG table and counts the stored rows, which
 * ErrorLogServiceImpl uses to cap the table size.
 */
package com.sydalix.core.errorlog;

import com.sydalix.base.database.DatabaseException;
import com.sydalix.base.database.Query;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import static com.sydalix.base.database.QueryColumn.column;

public class ErrorLogDatabase
{
    private static final String ERROR_LOG = "ERROR_LOG";

    private static final String CONTAINER = "CONTAINER";

    private static final String MESSAGE = "MESSAGE";

    private static final String TIME_STAMP = "TIME_STAMP";

    private static final String SEVERITY = "SEVERITY";

    private static final String STACK_TRACE = "STACK_TRACE";

    /**
     * Add an error log to the database
     *
     * @param log Error log
     */
    public void addErrorLog(ErrorLog log)
    {
        // Every column is written, including a null stack trace; no generated key is read back.
        Query.insertInto(ERROR_LOG)
             .columns(
                     column(CONTAINER, log.getContainer()),
                     column(MESSAGE, log.getMessage()),
                     column(TIME_STAMP, log.getTimeStamp()),
                     column(SEVERITY, log.getSeverity()),
                     column(STACK_TRACE, log.getStackTrace())
             )
             .execute();
    }

    public int getErrorLogCount()
    {
        // SQLException is wrapped in the unchecked DatabaseException, and try-with-resources
        // closes the statement.
        try (PreparedStatement statement = Query.prepare(String.format("SELECT COUNT(*) FROM %s", ERROR_LOG)))
        {
            ResultSet set = statement.executeQuery();

            // COUNT(*) without grouping returns one row, so the zero fallback only guards against
            // an empty result set.
            if (set.next())
            {
                return set.getInt(1);
            }
            return 0;
        }
        catch (SQLException ex)
        {
            throw new DatabaseException(ex);
        }
    }
}
