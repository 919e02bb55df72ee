/*
 * Maps ChatTagPlayer grants to the CHAT_TAG_PLAYER table through the Query builder, with one
 * column for the tag id and one for the player id. The repository uses it to insert a grant, load
 * every row and delete by composite key.
 */
package com.sydalix.core.player.chattag.access;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class ChatTagPlayerDatabase implements RepositoryDatasource<ChatTagPlayer, ChatTagPlayerKey>
{
    private static final String COLUMN_CHAT_TAG_ID = "CHAT_TAG_ID";
    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";

    @Override
    public void create(ChatTagPlayer chatTagPlayer)
    {
        Query.insertInto("CHAT_TAG_PLAYER")
                .columns(
                        QueryColumn.column(COLUMN_CHAT_TAG_ID, chatTagPlayer.getChatTagId()),
                        QueryColumn.column(COLUMN_PLAYER_ID, chatTagPlayer.getPlayerId())
                )
                .execute();
    }

    @Override
    public List<ChatTagPlayer> retrieveAll()
    {
        return Query.selectAllFrom("CHAT_TAG_PLAYER")
                .getList(this::getFromResultRow);
    }

    @Override
    public void deleteByKey(ChatTagPlayerKey chatTagPlayerKey)
    {
        // Both key columns go in the where clause, so only the row for that tag and player is
        // deleted, not the player's other grants.
        Query.deleteFrom("CHAT_TAG_PLAYER")
                .where(QueryColumn.column(COLUMN_CHAT_TAG_ID, chatTagPlayerKey.chatTagId()),
                        QueryColumn.column(COLUMN_PLAYER_ID, chatTagPlayerKey.playerId()))
                .execute();
    }

    /**
     * Rebuilds a grant from the two columns read as ints, using the same column names as insert
     * and delete.
     */
    private ChatTagPlayer getFromResultRow(ResultRow row)
    {
        int chatTagId = row.getInt(COLUMN_CHAT_TAG_ID);
        int playerId = row.getInt(COLUMN_PLAYER_ID);
        return new ChatTagPlayer(chatTagId, playerId);
    }
}
