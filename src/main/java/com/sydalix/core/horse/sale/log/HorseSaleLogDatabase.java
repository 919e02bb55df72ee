/*
 * Maps sale log entries to and from the HORSE_SALE_LOG table and serves as the datasource behind
 * the sale log repository. Inserting writes the horse, player, timestamp and value, then stores
 * the generated row id back on the entry. Loading reads every row.
 */
package com.sydalix.core.horse.sale.log;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;
import java.util.function.IntConsumer;

public class HorseSaleLogDatabase implements RepositoryDatasource<HorseSaleLog, Integer> {

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_HORSE_ID = "HORSE_ID";
    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_TIME_STAMP = "TIME_STAMP";
    private static final String COLUMN_SALE_VALUE = "SALE_VALUE";

    @Override
    public void create(HorseSaleLog horseSaleLog) {
        // ID is left out of the insert. The cast fixes the method reference as an IntConsumer, so
        // the generated key is handed to setId.
        Query.insertInto("HORSE_SALE_LOG")
                .columns(
                        QueryColumn.column(COLUMN_HORSE_ID, horseSaleLog.getHorseId()),
                        QueryColumn.column(COLUMN_PLAYER_ID, horseSaleLog.getPlayerId()),
                        QueryColumn.column(COLUMN_TIME_STAMP, horseSaleLog.getTimeStamp()),
                        QueryColumn.column(COLUMN_SALE_VALUE, horseSaleLog.getSaleValue())
                )
                .executeGetGeneratedKey((IntConsumer) horseSaleLog::setId);
    }

    @Override
    public List<HorseSaleLog> retrieveAll() {
        return Query.selectAllFrom("HORSE_SALE_LOG")
                .getList(this::getFromResultRow);
    }

    private HorseSaleLog getFromResultRow(ResultRow row) {

        int id = row.getInt(COLUMN_ID);
        int horseId = row.getInt(COLUMN_HORSE_ID);
        int playerId = row.getInt(COLUMN_PLAYER_ID);
        long timeStamp = row.getLong(COLUMN_TIME_STAMP);
        // The value is read as a nullable Double, so rows without a recorded price load as null
        // rather than zero.
        Double saleValue = row.getNullableDouble(COLUMN_SALE_VALUE);

        return new HorseSaleLog(id, horseId, playerId, timeStamp, saleValue);
    }
}
