/*
 * Typed pair of column name and value used by the query builders. The overloaded column factories
 * pick the QueryParamType from the static argument type. setParam later uses that type to choose
 * the JDBC setter and cast the value.
 */
package com.sydalix.base.database;

import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.common.coordinate.DirectionalCoordinate;

import java.util.Date;
import java.util.UUID;

import static com.sydalix.base.database.QueryParamType.*;

/**
 * A bare null argument with no cast is ambiguous among these overloads and will not compile; cast
 * it, for example (String) null.
 */
public record QueryColumn<T>(String name, T value, QueryParamType type) {

    public static QueryColumn<String> column(String columnName, String value) {
        return new QueryColumn<>(columnName, value, STRING);
    }

    /**
     * The value stays a UUID but is tagged STRING, so setParam binds its toString form, the
     * canonical hyphenated text.
     */
    public static QueryColumn<UUID> column(String columnName, UUID value) {
        return new QueryColumn<>(columnName, value, QueryParamType.STRING);
    }

    public static QueryColumn<Integer> column(String columnName, Integer value) {
        return new QueryColumn<>(columnName, value, INTEGER);
    }

    public static QueryColumn<Double> column(String columnName, Double value) {
        return new QueryColumn<>(columnName, value, DOUBLE);
    }

    public static QueryColumn<Long> column(String columnName, Long value) {
        return new QueryColumn<>(columnName, value, LONG);
    }

    public static QueryColumn<Date> column(String columnName, Date value) {
        return new QueryColumn<>(columnName, value, DATE);
    }

    public static QueryColumn<Boolean> column(String columnName, Boolean value) {
        return new QueryColumn<>(columnName, value, BOOLEAN);
    }

    public static QueryColumn<byte[]> column(String columnName, byte[] value) {
        return new QueryColumn<>(columnName, value, BLOB);
    }

    public static QueryColumn<Float> column(String columnName, Float value) {
        return new QueryColumn<>(columnName, value, FLOAT);
    }

    /**
     * Enums are stored by name(), so renaming a constant changes what is written and matched. A
     * null enum becomes a STRING column with a null value.
     */
    public static <E extends Enum<E>> QueryColumn<String> column(String columnName, E enumValue) {
        return column(columnName, enumValue != null ? enumValue.name() : null);
    }

    public static QueryColumn<Coordinate> column(String columnName, Coordinate value) {
        return new QueryColumn<>(columnName, value, QueryParamType.COORDINATE);
    }

    public static QueryColumn<BlockCoordinate> column(String columnName, BlockCoordinate value) {
        return new QueryColumn<>(columnName, value, BLOCK_COORDINATE);
    }

    public static QueryColumn<DirectionalCoordinate> column(String columnName, DirectionalCoordinate value) {
        return new QueryColumn<>(columnName, value, DIRECTIONAL_COORDINATE);
    }

}
