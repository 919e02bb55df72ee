/*
 * Stores discovery logs as rows of the DISCOVER_LOCATION_LOG table, with one column per log field,
 * and loads the whole table back as log objects. It is the datasource behind the log repository.
 */
package com.sydalix.core.player.discoverlocation;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class DiscoverLocationLogDatabase implements RepositoryDatasource<DiscoverLocationLog, DiscoverLocationLogKey> {

    private static final String COLUMN_LOCATION_ID = "LOCATION_ID";
    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_TIME_STAMP = "TIME_STAMP";

    /**
     * Inserts one row per call, writing each field to the column whose name getFromResultRow reads
     * back.
     */
    @Override
    public void create(DiscoverLocationLog discoverLocationLog) {
        Query.insertInto("DISCOVER_LOCATION_LOG")
                .columns(
                        QueryColumn.column(COLUMN_LOCATION_ID, discoverLocationLog.getLocationId()),
                        QueryColumn.column(COLUMN_PLAYER_ID, discoverLocationLog.getPlayerId()),
                        QueryColumn.column(COLUMN_TIME_STAMP, discoverLocationLog.getTimeStamp())
                )
                .execute();
    }

    @Override
    public List<DiscoverLocationLog> retrieveAll() {
        return Query.selectAllFrom("DISCOVER_LOCATION_LOG")
                .getList(this::getFromResultRow);
    }

    /**
     * Rebuilds the log from the two id columns and the timestamp. The timestamp is read as a long
     * because millisecond values exceed int range.
     */
    private DiscoverLocationLog getFromResultRow(ResultRow row) {
        int locationId = row.getInt(COLUMN_LOCATION_ID);
        int playerId = row.getInt(COLUMN_PLAYER_ID);
        long timeStamp = row.getLong(COLUMN_TIME_STAMP);
        return new DiscoverLocationLog(locationId, playerId, timeStamp);
    }
}
