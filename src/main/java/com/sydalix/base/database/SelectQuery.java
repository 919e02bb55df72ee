/*
 * Builds and runs a read-only SELECT on one table from values recorded by chained builder calls.
 * where, orderBy, groupBy and limit only store values. Nothing reaches the database until
 * getSingle or getList call buildPreparedStatement, which first rebuilds queryString and then
 * binds the where values as parameters. Each row is passed to a ResultRowFunction through a
 * ResultRow that wraps the live result set.
 */
package com.sydalix.base.database;

import com.sydalix.logging.Log;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

/**
 * Represents a query used to retrieve data from the game database that does not modify database data.
 */
@SuppressWarnings("unused")
public final class SelectQuery extends Query {

    /**
     * Column-value pairs, rendered as "name = ?" and joined with AND. The two where forms exclude
     * each other, so setting one clears the other.
     */
    private QueryColumn<?>[] whereConditions = null;

    private String whereConditionString = null;

    private String orderBy = null;

    private String groupBy = null;

    private int limitValue = 0;

    SelectQuery(String tableName) {
        super(tableName);
    }

    public SelectQuery where(QueryColumn<?>... condition) {
        this.whereConditions = condition;
        this.whereConditionString = null;
        return this;
    }

    /**
     * The string is appended as-is right after "SELECT * FROM table ", so it must carry its own
     * WHERE keyword. It is never bound as parameters.
     */
    public SelectQuery where(String whereConditionString) {
        this.whereConditionString = whereConditionString;
        this.whereConditions = null;
        return this;
    }

    public SelectQuery orderBy(String orderByClause) {
        this.orderBy = orderByClause;
        return this;
    }

    public SelectQuery groupBy(String groupByClause) {
        this.groupBy = groupByClause;
        return this;
    }

    /**
     * Zero or a negative value leaves out the LIMIT clause.
     */
    public SelectQuery limit(int limitValue) {
        this.limitValue = limitValue;
        return this;
    }

    @SuppressWarnings("resource")
    public <T> Optional<T> getSingle(ResultRowFunction<T> builder) {
        try (PreparedStatement statement = this.buildPreparedStatement();
             ResultSet set = statement.executeQuery()) {
            // One ResultRow serves every row because it reads whatever row the cursor is on, so
            // the builder must run only after next() has moved the cursor.
            ResultRow resultRow = new ResultRow(set);
            if (set.next()) {
                // Only the first row is read, and a builder that returns null also yields an empty
                // Optional.
                return Optional.ofNullable(builder.apply(resultRow));
            }
            return Optional.empty();
        } catch (SQLException ex) {
            log.error("Error executing query: {}", this.queryString);
            throw new DatabaseException(ex);
        }
    }

    @SuppressWarnings("resource")
    public <T> List<T> getList(ResultRowFunction<T> builder) {
        try (PreparedStatement statement = this.buildPreparedStatement();
             ResultSet set = statement.executeQuery()) {
            ResultRow resultRow = new ResultRow(set);
            List<T> list = new LinkedList<>();
            while (set.next()) {
                list.add(builder.apply(resultRow));
            }
            return list;
        } catch (SQLException ex) {
            log.error("Error executing query: {}", this.queryString);
            throw new DatabaseException(ex);
        }
    }

    @SuppressWarnings("resource")
    private PreparedStatement buildPreparedStatement() throws SQLException {
        this.buildQueryString();
        PreparedStatement s = this.connection().prepareStatement(this.queryString);
        if (this.whereConditions != null) {
            // JDBC parameter indexes start at 1. The counter is passed to each setParam call in
            // the same order the placeholders were written.
            AtomicInteger currentColumnCount = new AtomicInteger(1);
            for (QueryColumn<?> whereCondition : this.whereConditions) {
                this.setParam(s, currentColumnCount, whereCondition);
            }
        }
        return s;
    }

    private void buildQueryString() {
        StringBuilder query = new StringBuilder(String.format("SELECT * FROM %s ", this.tableName));

        if (this.whereConditions != null) {
            // For conditions on columns a and b this gives "SELECT * FROM t WHERE a = ? AND b =
            // ?". The later clauses follow in the order GROUP BY, ORDER BY, LIMIT, as SQL
            // requires.
            String whereClauses = Arrays.stream(this.whereConditions)
                    .map(c -> String.format("%1$s = ?", c.name())).collect(Collectors.joining(" AND "));
            query.append(String.format("WHERE %s", whereClauses));
        } else if (this.whereConditionString != null) {
            query.append(this.whereConditionString);
        }

        if (this.groupBy != null) {
            query.append(String.format(" GROUP BY %s", this.groupBy));
        }

        if (this.orderBy != null) {
            query.append(String.format(" ORDER BY %s", this.orderBy));
        }

        if (this.limitValue > 0) {
            query.append(String.format(" LIMIT %s", this.limitValue));
        }

        this.queryString = query.toString().trim();
    }

    private static final Log log = Log.getLogger(SelectQuery.class.getName());
}
