/*
 * Stores quest log entries in the QUEST_LOG table and reads them back as QuestLog objects. create
 * inserts every field except the ID and copies the generated key into the entry. retrieveAll maps
 * each row through getQuestLogFromResultRow. update writes back only the RESET flag, the one field
 * besides the ID that QuestLog can change after construction.
 */
package com.sydalix.core.quest.log;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.QuestLogResult;

import java.util.List;
import java.util.UUID;
import java.util.function.IntConsumer;

public class QuestLogDatabase implements RepositoryDatasource<QuestLog, Integer> {

    // Column Names
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_QUEST_ID = "QUEST_ID";
    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_OUTPUT_ID = "OUTPUT_ID";
    private static final String COLUMN_TIME_STAMP = "TIME_STAMP";
    private static final String COLUMN_RESULT = "RESULT";
    private static final String COLUMN_PLAYED_DESCRIPTION_OVERRIDE = "PLAYED_DESCRIPTION_OVERRIDE";
    private static final String COLUMN_STORY_GROUP_HIGHLIGHT_OVERRIDE = "STORY_GROUP_HIGHLIGHT_OVERRIDE";
    private static final String COLUMN_RESET = "RESET";

    /**
     * ID is left out of the insert so the database generates it; executeGetGeneratedKey passes
     * that key to setId, so the entry's ID is only valid after this call. The result is stored as
     * its enum constant name.
     */
    @Override
    public void create(QuestLog questLog) {
        Query.insertInto("QUEST_LOG")
                .columns(
                        QueryColumn.column(COLUMN_QUEST_ID, questLog.getQuestId()),
                        QueryColumn.column(COLUMN_PLAYER_ID, questLog.getPlayerId()),
                        QueryColumn.column(COLUMN_OUTPUT_ID, questLog.getOutputId()),
                        QueryColumn.column(COLUMN_TIME_STAMP, questLog.getTimestamp()),
                        QueryColumn.column(COLUMN_RESULT, questLog.getQuestLogResult().name()),
                        QueryColumn.column(COLUMN_PLAYED_DESCRIPTION_OVERRIDE, questLog.getPlayedDescriptionOverride()),
                        QueryColumn.column(COLUMN_STORY_GROUP_HIGHLIGHT_OVERRIDE, questLog.getStoryGroupHighlightOverride()),
                        QueryColumn.column(COLUMN_RESET, questLog.isReset())
                )
                .executeGetGeneratedKey((IntConsumer) questLog::setId);
    }

    @Override
    public List<QuestLog> retrieveAll() {
        return Query.selectAllFrom("QUEST_LOG")
                .getList(this::getQuestLogFromResultRow);
    }

    /**
     * Reverses the mapping in create: RESULT is turned back into the constant of that name. Only
     * the two override columns may be null; the other columns are read as plain values.
     */
    private QuestLog getQuestLogFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        int questId = row.getInt(COLUMN_QUEST_ID);
        int playerId = row.getInt(COLUMN_PLAYER_ID);
        UUID outputId = row.getUuid(COLUMN_OUTPUT_ID);
        long timestamp = row.getLong(COLUMN_TIME_STAMP);
        QuestLogResult questLogResult = row.getEnum(COLUMN_RESULT, QuestLogResult.class);
        String playedDescriptionOverride = row.getNullableString(COLUMN_PLAYED_DESCRIPTION_OVERRIDE);
        String storyGroupHighlightOverride = row.getNullableString(COLUMN_STORY_GROUP_HIGHLIGHT_OVERRIDE);
        boolean reset = row.getBoolean(COLUMN_RESET);

        return new QuestLog(id, questId, playerId, outputId, timestamp, questLogResult, playedDescriptionOverride,
                storyGroupHighlightOverride, reset);
    }

    /**
     * Only RESET is written, matched by ID, so changes to any other field would not reach the
     * table. That is enough for QuestLogSessionImpl.resetQuestForPlayer, which only flips this
     * flag before saving.
     */
    @Override
    public void update(QuestLog questLog) {
        Query.update("QUEST_LOG")
                .set(QueryColumn.column(COLUMN_RESET, questLog.isReset()))
                .where(QueryColumn.column(COLUMN_ID, questLog.getId()))
                .execute();
    }
}
