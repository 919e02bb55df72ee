/*
 * Loads every rank from the PLAYER_RANK table through the Query builder and maps each row to a
 * Rank, including its ARGB color and horse limit, for RankRepository to hold.
 */
package com.sydalix.core.rank;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.Argb;

import java.util.List;

public class RankDatabase implements RepositoryDatasource<Rank, Integer> {

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_NAME = "NAME";
    private static final String COLUMN_XP_THRESHOLD = "XP_THRESHOLD";
    private static final String COLUMN_COLOR = "COLOR";
    private static final String COLUMN_MAX_HORSES = "MAX_HORSES";

    @Override
    public List<Rank> retrieveAll() {
        // Sorting by threshold in the query returns the rows lowest threshold first, for example
        // thresholds 0, 500, 2000.
        return Query.selectAllFrom("PLAYER_RANK")
                .orderBy(COLUMN_XP_THRESHOLD + " ASC")
                .getList(this::getFromResultRow);
    }

    /**
     * Reads the five columns by name; the color column goes through getArgbColor to produce an
     * Argb value.
     */
    private Rank getFromResultRow(final ResultRow row) {
        final int id = row.getInt(COLUMN_ID);
        final String name = row.getString(COLUMN_NAME);
        final int xpThreshold = row.getInt(COLUMN_XP_THRESHOLD);
        final Argb color = row.getArgbColor(COLUMN_COLOR);
        final int maxHorses = row.getInt(COLUMN_MAX_HORSES);
        return new Rank(id, name, xpThreshold, color, maxHorses);
    }
}
