/*
 * Maps each parameter kind to the java.sql.Types code that setParam passes to setNull. STRING and
 * the three coordinate kinds share VARCHAR, and DATE shares BIGINT with LONG because dates are
 * bound as epoch milliseconds.
 */
package com.sydalix.base.database;

import java.sql.Types;

public enum QueryParamType {
    STRING(Types.VARCHAR),
    INTEGER(Types.INTEGER),
    DOUBLE(Types.DOUBLE),
    LONG(Types.BIGINT),
    DATE(Types.BIGINT),
    BOOLEAN(Types.BOOLEAN),
    BLOB(Types.BLOB),
    FLOAT(Types.FLOAT),
    COORDINATE(Types.VARCHAR),
    BLOCK_COORDINATE(Types.VARCHAR),
    DIRECTIONAL_COORDINATE(Types.VARCHAR);

    private final int sqlType;

    QueryParamType(int sqlType) {
        this.sqlType = sqlType;
    }

    public int getSqlType() {
        return sqlType;
    }
}
