/*
 * Builds and runs an INSERT for one table from accumulated QueryColumns, optionally with an ON
 * DUPLICATE KEY UPDATE clause. Each execute variant rebuilds the SQL, prepares it on the current
 * Database connection, binds values in list order and returns the affected row count. The
 * executeGetGeneratedKey variants also pass the first generated key to a callback. SQL failures
 * are logged with the statement text and rethrown as DatabaseException.
 */
package com.sydalix.base.database;

import com.sydalix.logging.Log;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.IntConsumer;
import java.util.function.LongConsumer;
import java.util.stream.Collectors;

public final class InsertQuery extends Query {

    /**
     * columns appends to this list, so repeated calls accumulate. The order here fixes both the
     * column list and the parameter positions.
     */
    private final List<QueryColumn<?>> columns = new LinkedList<>();

    private String[] onDuplicateKeyUpdate = null;

    InsertQuery(String tableName) {
        super(tableName);
    }

    public InsertQuery columns(QueryColumn<?>... columns) {
        Collections.addAll(this.columns, columns);
        return this;
    }

    /**
     * Each string is raw SQL such as "count = count + 1", joined with commas; a later call
     * replaces the earlier set.
     */
    public InsertQuery onDuplicateKeyUpdate(String... onDuplicateKeyUpdate) {
        this.onDuplicateKeyUpdate = onDuplicateKeyUpdate;
        return this;
    }

    public int execute() {
        try (PreparedStatement s = buildPreparedStatement(false)) {
            return s.executeUpdate();
        } catch (SQLException ex) {
            log.error(QUERY_ERROR_LOG_MESSAGE, queryString);
            throw new DatabaseException(ex);
        }
    }

    public int executeGetGeneratedKey(IntConsumer keyConsumer) {
        try (PreparedStatement s = buildPreparedStatement(true)) {
            int count = s.executeUpdate();

            ResultSet set = s.getGeneratedKeys();

            // The callback runs only when the driver returns a key row; otherwise only the count
            // comes back.
            if (set.next()) {
                keyConsumer.accept (set.getInt(1));
            }

            return count;
        } catch (SQLException ex) {
            log.error(QUERY_ERROR_LOG_MESSAGE, queryString);
            throw new DatabaseException(ex);
        }
    }

    public int executeGetGeneratedKey(LongConsumer keyConsumer) {
        try (PreparedStatement s = buildPreparedStatement(true)) {
            int count = s.executeUpdate();

            ResultSet set = s.getGeneratedKeys();

            if (set.next()) {
                keyConsumer.accept (set.getLong(1));
            }

            return count;
        } catch (SQLException ex) {
            log.error(QUERY_ERROR_LOG_MESSAGE, queryString);
            throw new DatabaseException(ex);
        }
    }

    private PreparedStatement buildPreparedStatement(boolean generateKeys) throws SQLException {
        buildQueryString();

        PreparedStatement s = generateKeys ? connection().prepareStatement(queryString, Statement.RETURN_GENERATED_KEYS) : connection().prepareStatement(queryString);

        // A single counter is shared across the setParam calls, so parameter positions 1, 2, 3
        // advance in step with the columns.
        AtomicInteger currentColumnNumber = new AtomicInteger(1);

        for (QueryColumn<?> column : columns) {
            setParam(s, currentColumnNumber, column);
        }

        return s;
    }

    private void buildQueryString() {
        String columnsNames = columns.stream().map(QueryColumn::name).collect(Collectors.joining(", "));
        String valuePlaceholders = columns.stream().map(c -> "?").collect(Collectors.joining(","));

        // Example: columns a and b on table t give "INSERT INTO t (a, b) VALUES (?,?)".
        queryString = String.format("INSERT INTO %s (%s) VALUES (%s)", tableName, columnsNames, valuePlaceholders);
        if (onDuplicateKeyUpdate != null) {
            queryString += " ON DUPLICATE KEY UPDATE ";
            queryString += String.join(", ", Arrays.asList(onDuplicateKeyUpdate));
        }
    }

    private static final Log log = Log.getLogger(InsertQuery.class.getName());
}
