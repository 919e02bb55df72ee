package com.sydalix.base.database;

import java.sql.SQLException;

/**
 * Used to build a single result row object by mapping raw result set columns to a specific return type.
 *
 * @param <T> The target return type for building data
 */
@SuppressWarnings("unused")
@FunctionalInterface
public interface ResultRowFunction<T> {

    /**
     * Receives the same ResultRow for every row, already positioned by the caller. The builder
     * must read the values it needs during this call and must not keep the row or advance the
     * cursor.
     */
    T apply(ResultRow row) throws SQLException;
}
