/*
 * Builds and runs a DELETE statement for one table. where takes either columns, which become "name
 * = ?" tests joined by AND and bound in order, or a raw SQL fragment appended as is; each form
 * replaces the other. execute prepares the statement on the current Database connection and
 * returns the affected row count.
 */
package com.sydalix.base.database;

import com.sydalix.logging.Log;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.stream.Collectors;

public final class DeleteQuery extends Query {

    private QueryColumn<?>[] whereConditions = null;
    private String whereConditionString = null;

    DeleteQuery(String tableName) {
        super(tableName);
    }

    public DeleteQuery where(QueryColumn<?>... condition) {
        this.whereConditions = condition;
        this.whereConditionString = null;

        return this;
    }

    public DeleteQuery where(String whereConditionString) {
        this.whereConditionString = whereConditionString;
        this.whereConditions = null;

        return this;
    }

    public int execute() {
        try (PreparedStatement s = buildPreparedStatement()) {
            return s.executeUpdate();
        } catch (SQLException ex) {
            log.error(QUERY_ERROR_LOG_MESSAGE, queryString);
            throw new DatabaseException(ex);
        }
    }

    private PreparedStatement buildPreparedStatement() throws SQLException {
        buildQueryString();

        PreparedStatement s = connection().prepareStatement(queryString);

        if (whereConditions != null) {
            setParam(s, whereConditions);
        }

        return s;
    }

    private void buildQueryString() {
        queryString = String.format("DELETE FROM %s ", tableName);

        if (whereConditions != null) {
            String whereString = Arrays.stream(whereConditions).map(c -> String.format("%s = ?", c.name())).collect(Collectors.joining(" AND "));
            // Example: columns id=5 and kind="x" give "DELETE FROM t WHERE id = ? AND kind = ?",
            // with 5 and "x" bound to parameters 1 and 2.
            queryString += String.format("WHERE %s", whereString);
        } else if (whereConditionString != null) {
            // Appended directly after "DELETE FROM t ", so the fragment must include its own WHERE
            // keyword. With neither form set, the statement has no filter and removes every row.
            queryString += whereConditionString;
        }
    }

    private static final Log log = Log.getLogger(DeleteQuery.class.getName());
}
