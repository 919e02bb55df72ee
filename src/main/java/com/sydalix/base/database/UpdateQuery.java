/*
 * Builds and runs an UPDATE on one table. set collects the assigned columns, where records the
 * filter, and execute generates the statement text, binds all values and returns the affected row
 * count. The SET values are bound first and the where values after them, matching the order of the
 * placeholders in the generated text.
 */
package com.sydalix.base.database;

import com.sydalix.logging.Log;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

/**
 * Represents a query used to update existing values in the game database.
 */
@SuppressWarnings("unused")
public final class UpdateQuery extends Query {

    private final List<QueryColumn<?>> columns = new LinkedList<>();

    private QueryColumn<?>[] whereConditions = null;

    private String whereConditionString = null;

    UpdateQuery(String tableName) {
        super(tableName);
    }

    public UpdateQuery set(QueryColumn<?>... columns) {
        // Calls add to the list rather than replace it, so repeated set calls pile up columns,
        // duplicates included.
        Collections.addAll(this.columns, columns);
        return this;
    }

    public UpdateQuery where(QueryColumn<?>... condition) {
        this.whereConditions = condition;
        this.whereConditionString = null;
        return this;
    }

    /**
     * Appended verbatim after the SET list, with no WHERE prefix and no parameter binding, so the
     * string must begin with WHERE itself.
     */
    public UpdateQuery where(String whereConditionString) {
        this.whereConditionString = whereConditionString;
        this.whereConditions = null;
        return this;
    }

    public int execute() {
        try (PreparedStatement s = this.buildPreparedStatement()) {
            return s.executeUpdate();
        } catch (SQLException ex) {
            log.error("Error executing query: {}", this.queryString);
            throw new DatabaseException(ex);
        }
    }

    private PreparedStatement buildPreparedStatement() throws SQLException {
        this.buildQueryString();

        PreparedStatement s = this.connection().prepareStatement(this.queryString);
        // One counter starting at 1 runs through both loops, so the WHERE placeholders carry on
        // after the SET ones.
        AtomicInteger currentColumnNumber = new AtomicInteger(1);

        for (QueryColumn<?> column : this.columns) {
            this.setParam(s, currentColumnNumber, column);
        }

        if (this.whereConditions != null) {
            for (QueryColumn<?> queryColumn : this.whereConditions) {
                this.setParam(s, currentColumnNumber, queryColumn);
            }
        }
        return s;
    }

    private void buildQueryString() {
        String setValues = columns.stream()
                .map(c -> String.format("%s = ?", c.name()))
                .collect(Collectors.joining(", "));
        // For set(a, b).where(c) this gives "UPDATE t SET a = ?, b = ? WHERE c = ?", with values
        // bound at indexes 1, 2 and 3.
        this.queryString = String.format("UPDATE %s SET %s ", this.tableName, setValues);

        if (this.whereConditions != null) {
            String whereString = Arrays.stream(this.whereConditions)
                    .map(c -> String.format("%s = ?", c.name())).collect(Collectors.joining(" AND "));
            this.queryString += String.format("WHERE %s", whereString);
        } else if (this.whereConditionString != null) {
            this.queryString += this.whereConditionString;
        }
    }

    private static final Log log = Log.getLogger(UpdateQuery.class.getName());
}
