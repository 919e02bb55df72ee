/*
 * Stores player notifications as rows of the PLAYER_NOTIFICATION table for the repository. create
 * writes one row from a notification's four fields, retrieveAll reads every row back through
 * getFromResultRow, and deleteByKey removes the row whose ID matches. The column constants are
 * shared by the write and read paths so both use the same names.
 */
package com.sydalix.core.player.notification;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;
import java.util.UUID;

import static com.sydalix.base.database.QueryColumn.column;

public class PlayerNotificationDatabase implements RepositoryDatasource<PlayerNotification, UUID> {

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_TIME_STAMP = "TIME_STAMP";
    private static final String COLUMN_MESSAGE = "MESSAGE";

    @Override
    public void create(PlayerNotification playerNotification) {

        Query.insertInto("PLAYER_NOTIFICATION")
                .columns(column(COLUMN_ID, playerNotification.getId()),
                        column(COLUMN_PLAYER_ID, playerNotification.getPlayerId()),
                        column(COLUMN_TIME_STAMP, playerNotification.getTimeStamp()),
                        column(COLUMN_MESSAGE, playerNotification.getMessage()))
                .execute();
    }

    @Override
    public List<PlayerNotification> retrieveAll() {
        return Query.selectAllFrom("PLAYER_NOTIFICATION")
                .getList(this::getFromResultRow);
    }

    @Override
    public void deleteByKey(UUID id) {
        Query.deleteFrom("PLAYER_NOTIFICATION")
                .where(column(COLUMN_ID, id))
                .execute();
    }

    /**
     * Rebuilds a notification from one row; the player ID is read as an int and the time stamp as
     * a long, matching the values create stored.
     */
    private PlayerNotification getFromResultRow(ResultRow row) {
        var id = row.getUuid(COLUMN_ID);
        var playerId = row.getInt(COLUMN_PLAYER_ID);
        var timeStamp = row.getLong(COLUMN_TIME_STAMP);
        var message = row.getString(COLUMN_MESSAGE);
        return new PlayerNotification(id, playerId, timeStamp, message);
    }
}
