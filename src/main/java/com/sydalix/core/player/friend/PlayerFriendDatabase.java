/*
 * Stores friend records in the PLAYER_FRIEND table as one row per directed pair with its accepted
 * flag, and serves as the datasource the friend repository reads and writes through. Rows are
 * inserted with all three columns, loaded all at once, rewritten only in their flag, and deleted
 * by the two player ids.
 */
package com.sydalix.core.player.friend;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

import static com.sydalix.base.database.QueryColumn.column;

public class PlayerFriendDatabase implements RepositoryDatasource<PlayerFriend, PlayerFriendKey> {

    private static final String TABLE_PLAYER_FRIEND = "PLAYER_FRIEND";
    private static final String COLUMN_SOURCE_PLAYER_ID = "SOURCE_PLAYER_ID";
    private static final String COLUMN_TARGET_PLAYER_ID = "TARGET_PLAYER_ID";
    private static final String COLUMN_ACCEPTED = "ACCEPTED";

    @Override
    public void create(PlayerFriend playerFriend) {
        Query.insertInto(TABLE_PLAYER_FRIEND)
                .columns(
                        column(COLUMN_SOURCE_PLAYER_ID, playerFriend.getSourcePlayerId()),
                        column(COLUMN_TARGET_PLAYER_ID, playerFriend.getTargetPlayerId()),
                        column(COLUMN_ACCEPTED, playerFriend.isAccepted())
                ).execute();
    }

    @Override
    public List<PlayerFriend> retrieveAll() {
        // Loads every row in the table; no filtering by player is done here.
        return Query.selectAllFrom(TABLE_PLAYER_FRIEND).getList(this::getFromResultRow);
    }

    private PlayerFriend getFromResultRow(ResultRow row) {
        int sourcePlayerId = row.getInt(COLUMN_SOURCE_PLAYER_ID);
        int targetPlayerId = row.getInt(COLUMN_TARGET_PLAYER_ID);
        boolean accepted = row.getBoolean(COLUMN_ACCEPTED);
        return new PlayerFriend(sourcePlayerId, targetPlayerId, accepted);
    }

    /**
     * Only ACCEPTED is written, and the two ids serve only to select the row, so update never
     * moves a record to a different pair of players.
     */
    @Override
    public void update(PlayerFriend playerFriend) {
        Query.update(TABLE_PLAYER_FRIEND)
                .set(column(COLUMN_ACCEPTED, playerFriend.isAccepted()))
                .where(
                        column(COLUMN_SOURCE_PLAYER_ID, playerFriend.getSourcePlayerId()),
                        column(COLUMN_TARGET_PLAYER_ID, playerFriend.getTargetPlayerId())
                ).execute();
    }

    /**
     * Deletes only the directed pair named by the key; the reverse pair (target, source) is a
     * different row and stays.
     */
    @Override
    public void deleteByKey(PlayerFriendKey playerFriendKey) {
        Query.deleteFrom(TABLE_PLAYER_FRIEND)
                .where(
                        column(COLUMN_SOURCE_PLAYER_ID, playerFriendKey.sourcePlayerId()),
                        column(COLUMN_TARGET_PLAYER_ID, playerFriendKey.targetPlayerId())
                ).execute();
    }
}
