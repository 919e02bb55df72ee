/*
 * Persists bulletin-seen records in the BULLETIN_PLAYER table: create inserts one row per record,
 * and retrieveAll reads every row back, turning each into a BulletinPlayer through
 * getFromResultRow.
 */
package com.sydalix.core.player.bulletin;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class BulletinPlayerDatabase implements RepositoryDatasource<BulletinPlayer, BulletinPlayerKey>
{
    /**
     * Column names are shared by the insert and the row mapper, so both sides read and write the
     * same columns.
     */
    private static final String COLUMN_BULLETIN_ID = "BULLETIN_ID";
    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_SEEN_TIME = "SEEN_TIME";

    @Override
    public void create(BulletinPlayer bulletinPlayer)
    {
        Query.insertInto("BULLETIN_PLAYER")
                .columns(
                        QueryColumn.column(COLUMN_BULLETIN_ID, bulletinPlayer.getBulletinId()),
                        QueryColumn.column(COLUMN_PLAYER_ID, bulletinPlayer.getPlayerId()),
                        QueryColumn.column(COLUMN_SEEN_TIME, bulletinPlayer.getSeenTime())
                )
                .execute();
    }

    @Override
    public List<BulletinPlayer> retrieveAll()
    {
        return Query.selectAllFrom("BULLETIN_PLAYER")
                .getList(BulletinPlayerDatabase.this::getFromResultRow);
    }

    /**
     * Builds a BulletinPlayer from one result row, reading the three columns that create writes;
     * the seen time is read as a long.
     */
    private BulletinPlayer getFromResultRow(ResultRow row)
    {
        int bulletinId = row.getInt(COLUMN_BULLETIN_ID);
        int playerId = row.getInt(COLUMN_PLAYER_ID);
        long seenTime = row.getLong(COLUMN_SEEN_TIME);
        return new BulletinPlayer(bulletinId, playerId, seenTime);
    }
}
