/*
 * Maps HorseLog objects to rows of the HORSE_LOG table and back for the generic repository. create
 * writes every column but ID and puts the key the database generates back into the object.
 * retrieveAll reads every row and rebuilds each one through getFromResultRow.
 */
package com.sydalix.core.horse.horselog;

import static com.sydalix.base.database.Query.insertInto;
import static com.sydalix.base.database.Query.selectAllFrom;
import static com.sydalix.base.database.QueryColumn.column;

import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.HorseLogType;

import java.util.List;
import java.util.function.IntConsumer;

public class HorseLogDatabase implements RepositoryDatasource<HorseLog, Integer> {

    private static final String TABLE_HORSE_LOG = "HORSE_LOG";

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_HORSE_ID = "HORSE_ID";
    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_TIME_STAMP = "TIME_STAMP";
    private static final String COLUMN_LOG_TYPE = "LOG_TYPE";
    private static final String COLUMN_MESSAGE = "MESSAGE";


    /**
     * ID is left out of the insert because the database assigns it; the generated key is passed to
     * setId, so after the insert the caller's object carries its stored id.
     */
    @Override
    public void create(HorseLog horseLog) {
        insertInto(TABLE_HORSE_LOG)
            .columns(
                column(COLUMN_HORSE_ID, horseLog.getHorseId()),
                column(COLUMN_PLAYER_ID, horseLog.getPlayerId()),
                column(COLUMN_TIME_STAMP, horseLog.getTimeStamp()),
                column(COLUMN_LOG_TYPE, horseLog.getLogType()),
                column(COLUMN_MESSAGE, horseLog.getMessage())
            )
            .executeGetGeneratedKey((IntConsumer) horseLog::setId);
    }

    @Override
    public List<HorseLog> retrieveAll() {
        return selectAllFrom(TABLE_HORSE_LOG)
                .getList(this::getFromResultRow);
    }


    /**
     * The time stamp is read as a long of epoch milliseconds, which matches the
     * System.currentTimeMillis value HorseLogSessionImpl stores, and the log type is read back as
     * a HorseLogType constant.
     */
    private HorseLog getFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        int horseId = row.getInt(COLUMN_HORSE_ID);
        int playerId = row.getInt(COLUMN_PLAYER_ID);
        long timeStamp = row.getLong(COLUMN_TIME_STAMP);
        HorseLogType logType = row.getEnum(COLUMN_LOG_TYPE, HorseLogType.class);
        String message = row.getString(COLUMN_MESSAGE);
        return new HorseLog(id, horseId, playerId, timeStamp, logType, message);
    }

}
