/*
 * Stores leaderboard entries in the LEADERBOARD_ENTRY table and reads them back for the repository
 * layer. create inserts a row and writes the generated key back into the entry, while retrieveAll
 * maps every row through getFromResultRow. The column constants are shared by both directions, so
 * the insert and the mapping stay in step.
 */
package com.sydalix.core.leaderboard.entry;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;
import java.util.function.IntConsumer;

public class LeaderboardEntryDatabase implements RepositoryDatasource<LeaderboardEntry, Integer> {

    /**
     * The insert leaves this column out; its value comes from the generated key.
     */
    private static final String COLUMN_ID = "ID";

    private static final String COLUMN_LEADERBOARD_ID = "LEADERBOARD_ID";

    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";

    private static final String COLUMN_ENTRY_VALUE = "ENTRY_VALUE";

    private static final String COLUMN_TIME_STAMP = "TIME_STAMP";

    @Override
    public void create(LeaderboardEntry leaderboardEntry) {
        // The entry's id is set only after the insert, through setId; the IntConsumer cast gives
        // the method reference its target type, so the key is handed over as an int.
        Query.insertInto("LEADERBOARD_ENTRY")
                .columns(QueryColumn.column(COLUMN_LEADERBOARD_ID, leaderboardEntry.getLeaderboardId()),
                        QueryColumn.column(COLUMN_PLAYER_ID, leaderboardEntry.getPlayerId()),
                        QueryColumn.column(COLUMN_ENTRY_VALUE, leaderboardEntry.getValue()),
                        QueryColumn.column(COLUMN_TIME_STAMP, leaderboardEntry.getTimeStamp()))
                .executeGetGeneratedKey((IntConsumer) leaderboardEntry::setId);
    }

    @Override
    public List<LeaderboardEntry> retrieveAll() {
        return Query.selectAllFrom("LEADERBOARD_ENTRY").getList(this::getFromResultRow);
    }

    private LeaderboardEntry getFromResultRow(ResultRow row) {
        final int id = row.getInt(COLUMN_ID);
        final int leaderboardId = row.getInt(COLUMN_LEADERBOARD_ID);
        final int playerId = row.getInt(COLUMN_PLAYER_ID);
        final double entryValue = row.getDouble(COLUMN_ENTRY_VALUE);
        final long timeStamp = row.getLong(COLUMN_TIME_STAMP);

        return new LeaderboardEntry(id, leaderboardId, playerId, entryValue, timeStamp);
    }
}
