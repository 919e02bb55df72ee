/*
 * Maps action log entries to and from the HORSE_ACTION_LOG table. Inserts write horse id, action
 * and timestamp but not ID, then copy the generated key back into the entity. Reads select all
 * rows and rebuild each entry with its stored id.
 */
package com.sydalix.core.horse.action.log;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.HorseActionType;

import java.util.List;
import java.util.function.LongConsumer;

public class HorseActionLogDatabase implements RepositoryDatasource<HorseActionLog, Long> {

  private static final String COLUMN_ID = "ID";
  private static final String COLUMN_HORSE_ID = "HORSE_ID";
  private static final String COLUMN_ACTION_IDENTIFIER = "ACTION_IDENTIFIER";
  private static final String COLUMN_TIME_STAMP = "TIME_STAMP";

  @Override
  public void create(HorseActionLog horseActionLog) {
    // The cast to LongConsumer selects the executeGetGeneratedKey overload, so setId receives the
    // generated key as a long.
    Query.insertInto("HORSE_ACTION_LOG")
        .columns(
            QueryColumn.column(COLUMN_HORSE_ID, horseActionLog.getHorseId()),
            QueryColumn.column(COLUMN_ACTION_IDENTIFIER, horseActionLog.getAction()),
            QueryColumn.column(COLUMN_TIME_STAMP, horseActionLog.getTimeStamp())
        )
        .executeGetGeneratedKey((LongConsumer) horseActionLog::setId);
  }

  @Override
  public List<HorseActionLog> retrieveAll() {
    return Query.selectAllFrom("HORSE_ACTION_LOG")
        .getList(this::getFromResultRow);
  }

  /**
   * Unlike create, reading includes the ID column.
   */
  private HorseActionLog getFromResultRow(ResultRow row) {
    long id = row.getLong(COLUMN_ID);
    int horseId = row.getInt(COLUMN_HORSE_ID);
    HorseActionType actionIdentifier = row.getEnum(COLUMN_ACTION_IDENTIFIER, HorseActionType.class);
    long timeStamp = row.getLong(COLUMN_TIME_STAMP);

    return new HorseActionLog(id, horseId, actionIdentifier, timeStamp);
  }
}
