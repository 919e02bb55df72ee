/*
 * Sealed base for the fluent INSERT, SELECT, UPDATE and DELETE builders, which are created through
 * the static factory methods. Subclasses build queryString and prepare it on the Database
 * service's current connection via connection(). They bind QueryColumn values with setParam, which
 * maps each QueryParamType to the matching JDBC setter. prepare offers the same connection for
 * hand-written SQL.
 */
package com.sydalix.base.database;

import com.sydalix.cdi.Services;
import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.common.coordinate.CoordinateUtility;
import com.sydalix.common.coordinate.DirectionalCoordinate;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public abstract sealed class Query permits InsertQuery, SelectQuery, UpdateQuery, DeleteQuery {

    /**
     * Returns an unbound statement; the caller sets its parameters and owns it from then on.
     */
    public static PreparedStatement prepare(String sql) {
        try {
            return Services.getService(Database.class).getSQLConnection().prepareStatement(sql);
        } catch (SQLException ex) {
            throw new DatabaseException(ex);
        }
    }

    public static SelectQuery selectAllFrom(String tableName) {
        return new SelectQuery(tableName);
    }

    public static InsertQuery insertInto(String tableName) {
        return new InsertQuery(tableName);
    }

    public static UpdateQuery update(String tableName) {
        return new UpdateQuery(tableName);
    }

    public static DeleteQuery deleteFrom(String tableName) {
        return new DeleteQuery(tableName);
    }

    final String tableName;

    /**
     * Rebuilt on each execute and kept so the error log can print the failing SQL.
     */
    String queryString = null;

    protected static final String QUERY_ERROR_LOG_MESSAGE = "Error executing query: {}";

    Query(String tableName) {
        this.tableName = tableName;
    }

    protected Connection connection() throws SQLException {
        // Looked up on every call, so inside a transaction this is the thread's transaction
        // connection rather than the shared auto-commit one.
        return Services.getService(Database.class).getSQLConnection();
    }

    protected void setParam(PreparedStatement s, QueryColumn<?>[] columns) throws SQLException {
        // Binds the array starting at parameter 1, so it suits arrays that hold every parameter of
        // the statement.
        AtomicInteger atomicInteger = new AtomicInteger(1);

        for (QueryColumn<?> queryColumn : columns) {
            setParam(s, atomicInteger, queryColumn);
        }
    }

    protected void setParam(PreparedStatement s, AtomicInteger currentColumnNumber, QueryColumn<?> column) throws SQLException {
        // Nulls are bound with the type's JDBC code; for example, a null STRING column sends a
        // VARCHAR null.
        if (column.value() == null) {
            s.setNull(currentColumnNumber.get(), column.type().getSqlType());
        } else {
            switch (column.type()) {
                case STRING -> s.setString(currentColumnNumber.get(), column.value().toString());
                case DIRECTIONAL_COORDINATE -> s.setString(currentColumnNumber.get(), CoordinateUtility.serializeDirectionalCoordinate((DirectionalCoordinate) column.value()));
                case BLOCK_COORDINATE -> s.setString(currentColumnNumber.get(), CoordinateUtility.serializeBlockCoordinate((BlockCoordinate) column.value()));
                case COORDINATE -> s.setString(currentColumnNumber.get(), CoordinateUtility.serializeCoordinate((Coordinate) column.value()));
                case INTEGER -> s.setInt(currentColumnNumber.get(), (Integer) column.value());
                case DOUBLE -> s.setDouble(currentColumnNumber.get(), (Double) column.value());
                case LONG -> s.setLong(currentColumnNumber.get(), (Long) column.value());
                // Dates are stored as epoch milliseconds, matching DATE's BIGINT sqlType.
                case DATE -> s.setLong(currentColumnNumber.get(), ((Date) column.value()).getTime());
                case BOOLEAN -> s.setBoolean(currentColumnNumber.get(), (Boolean) column.value());
                case BLOB -> s.setBlob(currentColumnNumber.get(), new ByteArrayInputStream((byte[]) column.value()));
                case FLOAT -> s.setFloat(currentColumnNumber.get(), (Float) column.value());
                default -> throw new IllegalArgumentException("Unsupported data type: " + column.value().getClass().getName());
            }
        }
        // Advanced for null and non-null values alike, so positions stay aligned with the column
        // order.
        currentColumnNumber.incrementAndGet();
    }
}
