/*
 * Persists character-player relationships in the CHARACTER_PLAYER table. create inserts all five
 * columns, retrieveAll maps every row back through getCharacterPlayerFromResultRow, and update
 * rewrites the two mutable fields of the row that matches both ids.
 */
package com.sydalix.core.player.character;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class CharacterPlayerDatabase implements RepositoryDatasource<CharacterPlayer, CharacterPlayerKey>
{
    /**
     * Column names are shared by the insert, the update and the row mapper, so all three address
     * the same columns.
     */
    private static final String COLUMN_CHARACTER_ID = "CHARACTER_ID";
    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_FIRST_MET = "FIRST_MET";
    private static final String COLUMN_LAST_SEEN = "LAST_SEEN";
    private static final String COLUMN_FRIENDSHIP_PERCENTAGE = "FRIENDSHIP_PERCENTAGE";

    @Override
    public void create(CharacterPlayer characterPlayer)
    {
        Query.insertInto("CHARACTER_PLAYER")
                .columns(
                    QueryColumn.column(COLUMN_CHARACTER_ID, characterPlayer.getCharacterId()),
                    QueryColumn.column(COLUMN_PLAYER_ID, characterPlayer.getPlayerId()),
                    QueryColumn.column(COLUMN_FIRST_MET, characterPlayer.getFirstMet()),
                    QueryColumn.column(COLUMN_LAST_SEEN, characterPlayer.getLastSeen()),
                    QueryColumn.column(COLUMN_FRIENDSHIP_PERCENTAGE, characterPlayer.getFriendshipPercentage())
                )
                .execute();
    }

    @Override
    public List<CharacterPlayer> retrieveAll()
    {
        return Query.selectAllFrom("CHARACTER_PLAYER").getList(this::getCharacterPlayerFromResultRow);
    }

    /**
     * Rebuilds a CharacterPlayer from one row; the times are read as longs and the friendship as a
     * double, matching the types that create writes.
     */
    private CharacterPlayer getCharacterPlayerFromResultRow(ResultRow row)
    {
        int characterId = row.getInt(COLUMN_CHARACTER_ID);
        int playerId = row.getInt(COLUMN_PLAYER_ID);
        long firstMet = row.getLong(COLUMN_FIRST_MET);
        long lastSeen = row.getLong(COLUMN_LAST_SEEN);
        double friendshipPercentage = row.getDouble(COLUMN_FRIENDSHIP_PERCENTAGE);
        return new CharacterPlayer(characterId, playerId, firstMet, lastSeen, friendshipPercentage);
    }

    @Override
    public void update(CharacterPlayer characterPlayer)
    {
        // Only LAST_SEEN and FRIENDSHIP_PERCENTAGE are set, matching the setters on
        // CharacterPlayer, so FIRST_MET keeps the value written at creation. The where clause
        // matches on both the character id and the player id, which together form the full
        // composite key, so only that pair's row is touched.
        Query.update("CHARACTER_PLAYER")
                .set(
                    QueryColumn.column(COLUMN_LAST_SEEN, characterPlayer.getLastSeen()),
                    QueryColumn.column(COLUMN_FRIENDSHIP_PERCENTAGE, characterPlayer.getFriendshipPercentage())
                )
                .where(
                    QueryColumn.column(COLUMN_CHARACTER_ID, characterPlayer.getCharacterId()),
                    QueryColumn.column(COLUMN_PLAYER_ID, characterPlayer.getPlayerId())
                )
                .execute();
    }
}
