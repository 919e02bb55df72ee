/*
 * Stores operation log entries in the OPERATION_LOG table and reads them back. create inserts one
 * row built from an OperationLog's getters and writes the database-generated key back into that
 * same object. retrieveAll turns every row into a new OperationLog through getFromResultRow. Both
 * directions share the column name constants, so the insert and the row mapping agree on names.
 */
package com.sydalix.core.operation.log;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;
import java.util.function.IntConsumer;

public class OperationLogDatabase implements RepositoryDatasource<OperationLog, Integer> {

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_OPERATION_ID = "OPERATION_ID";
    private static final String COLUMN_HORSE_ID = "HORSE_ID";
    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_TIME_STAMP = "TIME_STAMP";
    private static final String COLUMN_SUCCESS = "SUCCESS";

    @Override
    public void create(OperationLog operationLog) {
        // The ID column is left out of the insert; executeGetGeneratedKey hands the generated key
        // to setId, so the caller's object carries its real id afterwards.
        Query.insertInto("OPERATION_LOG")
                .columns(
                        QueryColumn.column(COLUMN_OPERATION_ID, operationLog.getOperationId()),
                        QueryColumn.column(COLUMN_HORSE_ID, operationLog.getHorseId()),
                        QueryColumn.column(COLUMN_PLAYER_ID, operationLog.getPlayerId()),
                        QueryColumn.column(COLUMN_TIME_STAMP, operationLog.getTimeStamp()),
                        QueryColumn.column(COLUMN_SUCCESS, operationLog.isSuccess())
                )
                .executeGetGeneratedKey((IntConsumer) operationLog::setId);
    }

    @Override
    public List<OperationLog> retrieveAll() {
        return Query.selectAllFrom("OPERATION_LOG")
                .getList(this::getFromResultRow);
    }

    private OperationLog getFromResultRow(ResultRow row) {
        final int id = row.getInt(COLUMN_ID);
        final int operationId = row.getInt(COLUMN_OPERATION_ID);
        final int horseId = row.getInt(COLUMN_HORSE_ID);
        final int playerId = row.getInt(COLUMN_PLAYER_ID);

        // The timestamp is epoch milliseconds, so it is read with getLong rather than getInt.
        final long timeStamp = row.getLong(COLUMN_TIME_STAMP);
        final boolean success = row.getBoolean(COLUMN_SUCCESS);

        return new OperationLog(id, operationId, horseId, playerId, timeStamp, success);
    }
}
