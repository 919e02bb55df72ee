/*
 * Maps CollectableLog objects to rows of the COLLECTABLE_LOG table and back, acting as the
 * datasource a repository reads and writes through. create inserts one row holding collectable,
 * player and timestamp, then writes the key the database generated back into the same object.
 * retrieveAll selects every row and turns each one into an entry through getFromResultRow. Both
 * directions use the shared column constants, so renaming a column means changing it in one place.
 */
package com.sydalix.core.collectable.log;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;
import java.util.function.IntConsumer;

public class CollectableLogDatabase implements RepositoryDatasource<CollectableLog, Integer> {

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_COLLECTABLE_ID = "COLLECTABLE_ID";
    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_TIME_STAMP = "TIME_STAMP";

    @Override
    public void create(CollectableLog collectableLog) {
        // The ID column is left out of the insert, so the entry's id is only valid after the
        // generated key has been passed to setId. The IntConsumer cast fixes which functional type
        // the method reference is bound to.
        Query.insertInto("COLLECTABLE_LOG")
                .columns(
                        QueryColumn.column(COLUMN_COLLECTABLE_ID, collectableLog.getCollectableId()),
                        QueryColumn.column(COLUMN_PLAYER_ID, collectableLog.getPlayerId()),
                        QueryColumn.column(COLUMN_TIME_STAMP, collectableLog.getTimeStamp())
                )
                .executeGetGeneratedKey((IntConsumer) collectableLog::setId);
    }

    @Override
    public List<CollectableLog> retrieveAll() {
        return Query.selectAllFrom("COLLECTABLE_LOG")
                .getList(this::getFromResultRow);
    }

    /**
     * Reads all four columns by name. TIME_STAMP is read as a long to match the long timestamp
     * that create stores.
     */
    private CollectableLog getFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        int collectableId = row.getInt(COLUMN_COLLECTABLE_ID);
        int playerId = row.getInt(COLUMN_PLAYER_ID);
        long timeStamp = row.getLong(COLUMN_TIME_STAMP);

        return new CollectableLog(id, collectableId, playerId, timeStamp);
    }
}
