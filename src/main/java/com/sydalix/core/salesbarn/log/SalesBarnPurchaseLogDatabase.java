/*
 * Maps purchase log entries to and from the SALES_BARN_PURCHASE_LOG table for a repository.
 * Inserts write the player, group and timestamp columns and hand the database-generated key back
 * to the entity. Loading reads every row and rebuilds each entity through getFromResultRow.
 */
package com.sydalix.core.salesbarn.log;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;
import java.util.function.IntConsumer;

public class SalesBarnPurchaseLogDatabase implements RepositoryDatasource<SalesBarnPurchaseLog, Integer> {

    private static final String COLUMN_ID = "ID";

    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";

    private static final String COLUMN_GROUP_ID = "GROUP_ID";

    private static final String COLUMN_TIME_STAMP = "TIME_STAMP";

    @Override
    public void create(SalesBarnPurchaseLog salesBarnPurchaseLog) {
        // ID is left out of the insert, and executeGetGeneratedKey passes the key the database
        // assigns to setId, so the caller's entity carries its stored id afterwards; the
        // IntConsumer cast fixes the functional type the method reference targets.
        Query.insertInto("SALES_BARN_PURCHASE_LOG")
                .columns(
                        QueryColumn.column(COLUMN_PLAYER_ID, salesBarnPurchaseLog.getPlayerId()),
                        QueryColumn.column(COLUMN_GROUP_ID, salesBarnPurchaseLog.getGroupId()),
                        QueryColumn.column(COLUMN_TIME_STAMP, salesBarnPurchaseLog.getTimeStamp())
                )
                .executeGetGeneratedKey((IntConsumer) salesBarnPurchaseLog::setId);
    }

    @Override
    public List<SalesBarnPurchaseLog> retrieveAll() {
        return Query.selectAllFrom("SALES_BARN_PURCHASE_LOG")
                .getList(this::getFromResultRow);
    }

    private SalesBarnPurchaseLog getFromResultRow(final ResultRow row) {
        final int id = row.getInt(COLUMN_ID);
        final int playerId = row.getInt(COLUMN_PLAYER_ID);
        // GROUP_ID may be null in the table, so it is read as a nullable Integer while the other
        // columns are read as primitives.
        final Integer groupId = row.getNullableInt(COLUMN_GROUP_ID);
        final long timeStamp = row.getLong(COLUMN_TIME_STAMP);

        return new SalesBarnPurchaseLog(
                id,
                playerId,
                groupId,
                timeStamp
        );
    }
}
