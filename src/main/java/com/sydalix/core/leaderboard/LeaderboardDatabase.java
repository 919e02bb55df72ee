/*
 * Loads leaderboard definitions from the LEADERBOARD table and attaches to each one the NPC ids
 * linked to it in LEADERBOARD_NPC. retrieveAll runs one query for all leaderboards. The row mapper
 * then runs one more query per leaderboard for its NPC ids, so N leaderboards cost N+1 queries.
 */
package com.sydalix.core.leaderboard;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.LeaderboardDirection;

import java.util.List;

public class LeaderboardDatabase implements RepositoryDatasource<Leaderboard, Integer> {

    /**
     * Column names in the LEADERBOARD table.
     */
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_NAME = "NAME";
    private static final String COLUMN_IDENTIFIER = "IDENTIFIER";
    private static final String COLUMN_DESCRIPTION = "DESCRIPTION";
    private static final String COLUMN_DIRECTION = "DIRECTION";
    private static final String COLUMN_SCORE_LABEL = "SCORE_LABEL";
    private static final String COLUMN_START_TIME = "START_TIME";

    /**
     * Column names in the LEADERBOARD_NPC link table, where each row ties one leaderboard id to
     * one NPC id.
     */
    private static final String COLUMN_LEADERBOARD_ID = "LEADERBOARD_ID";
    private static final String COLUMN_NPC_ID = "NPC_ID";

    @Override
    public List<Leaderboard> retrieveAll() {
        return Query.selectAllFrom("LEADERBOARD").getList(this::getLeaderboardFromResultRow);
    }

    private Leaderboard getLeaderboardFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        String name = row.getString(COLUMN_NAME);
        String identifier = row.getString(COLUMN_IDENTIFIER);
        String description = row.getString(COLUMN_DESCRIPTION);
        LeaderboardDirection direction = row.getEnum(COLUMN_DIRECTION, LeaderboardDirection.class);
        String scoreLabel = row.getString(COLUMN_SCORE_LABEL);
        // START_TIME may be NULL, and it then stays null here. LeaderboardSessionImpl treats a
        // null start time as "count every entry".
        Long startTime = row.getNullableLong(COLUMN_START_TIME);

        // This runs a separate query for every row mapped, inside the outer getList.
        List<Integer> npcIds = getNpcIdsForLeaderboard(id);

        return new Leaderboard(id, name, identifier, description, direction, scoreLabel, startTime, npcIds);
    }

    /**
     * Returns an empty list when no NPC is linked to the leaderboard.
     */
    private List<Integer> getNpcIdsForLeaderboard(int leaderboardId) {
        return Query.selectAllFrom("LEADERBOARD_NPC")
                .where(QueryColumn.column(COLUMN_LEADERBOARD_ID, leaderboardId))
                .getList(row -> row.getInt(COLUMN_NPC_ID));
    }
}
