/*
 * Reads and writes QuestPlayerState rows in the QUEST_PLAYER_STATE table through the Query
 * builder, acting as the datasource behind QuestPlayerStateRepository. The quest id and player id
 * columns together identify a row: update and delete match on both, while retrieveAll loads every
 * row and maps each one through getFromResultRow. The column-name constants are shared by the
 * insert, update, row mapping and delete, so a renamed column needs a change in one place only.
 */
package com.sydalix.core.quest.state.persisted;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class QuestPlayerStateDatabase implements RepositoryDatasource<QuestPlayerState, QuestPlayerStateKey> {

    private static final String COLUMN_QUEST_ID = "QUEST_ID";
    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_PROGRESS = "PROGRESS";
    private static final String COLUMN_IS_TRACKED = "IS_TRACKED";

    @Override
    public void create(final QuestPlayerState questPlayerState) {
        // Inserts one new row with all four columns; the progress bytes and tracked flag are
        // written as they are held in the state.
        Query.insertInto("QUEST_PLAYER_STATE")
                .columns(
                        QueryColumn.column(COLUMN_QUEST_ID, questPlayerState.getQuestId()),
                        QueryColumn.column(COLUMN_PLAYER_ID, questPlayerState.getPlayerId()),
                        QueryColumn.column(COLUMN_PROGRESS, questPlayerState.getProgress()),
                        QueryColumn.column(COLUMN_IS_TRACKED, questPlayerState.isTracked())
                )
                .execute();
    }

    @Override
    public List<QuestPlayerState> retrieveAll() {
        return Query.selectAllFrom("QUEST_PLAYER_STATE")
                .getList(this::getFromResultRow);
    }

    /**
     * Builds a state from one result row by reading each column by name; the QuestPlayerState
     * constructor rebuilds the key from the two id columns.
     */
    private QuestPlayerState getFromResultRow(final ResultRow row) {
        final int questId = row.getInt(COLUMN_QUEST_ID);
        final int playerId = row.getInt(COLUMN_PLAYER_ID);
        final byte[] progress = row.getByteArray(COLUMN_PROGRESS);
        final boolean isTracked = row.getBoolean(COLUMN_IS_TRACKED);

        return new QuestPlayerState(questId, playerId, progress, isTracked);
    }

    @Override
    public void update(final QuestPlayerState questPlayerState) {
        // Sets all four columns, including the two key columns, on the row of this quest and player.
        Query.update("QUEST_PLAYER_STATE")
                .set(
                        QueryColumn.column(COLUMN_QUEST_ID, questPlayerState.getQuestId()),
                        QueryColumn.column(COLUMN_PLAYER_ID, questPlayerState.getPlayerId()),
                        QueryColumn.column(COLUMN_PROGRESS, questPlayerState.getProgress()),
                        QueryColumn.column(COLUMN_IS_TRACKED, questPlayerState.isTracked())
                )
                .where(
                        QueryColumn.column(COLUMN_QUEST_ID, questPlayerState.getQuestId()),
                        QueryColumn.column(COLUMN_PLAYER_ID, questPlayerState.getPlayerId())
                )
                .execute();
    }

    @Override
    public void deleteByKey(final QuestPlayerStateKey questPlayerStateKey) {
        // Removes only the row whose quest id and player id both match the key, so the same
        // player's other quests stay stored.
        Query.deleteFrom("QUEST_PLAYER_STATE")
                .where(
                        QueryColumn.column(COLUMN_QUEST_ID, questPlayerStateKey.questId()),
                        QueryColumn.column(COLUMN_PLAYER_ID, questPlayerStateKey.playerId())
                )
                .execute();
    }
}
