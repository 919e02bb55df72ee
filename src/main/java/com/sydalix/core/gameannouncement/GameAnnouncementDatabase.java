/*
 * Loads only enabled rows from GAME_ANNOUNCEMENT and maps each to a GameAnnouncement holding its
 * id and text, acting as the announcement repository's datasource.
 */
package com.sydalix.core.gameannouncement;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class GameAnnouncementDatabase implements RepositoryDatasource<GameAnnouncement, Integer> {

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_TEXT = "TEXT";
    private static final String COLUMN_ENABLED = "ENABLED";

    @Override
    public List<GameAnnouncement> retrieveAll() {
        // Disabled announcements are excluded by the query, so they are left out of the returned
        // list.
        return Query.selectAllFrom("GAME_ANNOUNCEMENT")
                .where(QueryColumn.column(COLUMN_ENABLED, true))
                .getList(this::getFromResultRow);
    }

    /**
     * Only ID and TEXT are read; ENABLED serves the filter alone.
     */
    private GameAnnouncement getFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        String text = row.getString(COLUMN_TEXT);
        return new GameAnnouncement(id, text);
    }
}
