/*
 * Reads and writes achievement log rows in the PLAYER_ACHIEVEMENT_LOG table for the repository.
 * create inserts one row built from an entry's getters. retrieveAll selects every row and maps
 * each one back through getFromResultRow. The three column-name constants are used in both
 * directions, so the columns written and the columns read always match.
 */
package com.sydalix.core.player.achievement.log;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

import static com.sydalix.base.database.QueryColumn.column;

public class PlayerAchievementLogDatabase implements RepositoryDatasource<PlayerAchievementLog, PlayerAchievementLogKey> {

    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_ACHIEVEMENT_IDENTIFIER = "ACHIEVEMENT_IDENTIFIER";
    private static final String COLUMN_COMPLETE_TIME = "COMPLETE_TIME";

    @Override
    public void create(PlayerAchievementLog playerAchievementLog) {
        // Inserts a single row without looking for an existing row with the same player and
        // achievement, so repeat completions are filtered out by the session before add is called.
        Query.insertInto("PLAYER_ACHIEVEMENT_LOG")
                .columns(
                        column(COLUMN_PLAYER_ID, playerAchievementLog.getPlayerId()),
                        column(COLUMN_ACHIEVEMENT_IDENTIFIER, playerAchievementLog.getAchievementIdentifier()),
                        column(COLUMN_COMPLETE_TIME, playerAchievementLog.getCompleteTime())
                ).execute();
    }

    @Override
    public List<PlayerAchievementLog> retrieveAll() {
        return Query.selectAllFrom("PLAYER_ACHIEVEMENT_LOG")
                .getList(this::getFromResultRow);
    }

    /**
     * Rebuilds an entry from one row, reading the player id as an int and the completion time as a
     * long, matching the types that create writes.
     */
    private PlayerAchievementLog getFromResultRow(ResultRow row) {
        int playerId = row.getInt(COLUMN_PLAYER_ID);
        String achievementIdentifier = row.getString(COLUMN_ACHIEVEMENT_IDENTIFIER);
        long completeTime = row.getLong(COLUMN_COMPLETE_TIME);
        return new PlayerAchievementLog(playerId, achievementIdentifier, completeTime);
    }

}
