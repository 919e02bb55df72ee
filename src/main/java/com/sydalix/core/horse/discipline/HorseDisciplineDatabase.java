/*
 * Stores horse–discipline links as rows of the DISCIPLINE_HORSE table, one HORSE_ID and one
 * DISCIPLINE_ID per row, and serves as the data source behind HorseDisciplineRepository. Links are
 * inserted one at a time, read back all at once as HorseDiscipline objects, and deleted per horse.
 */
package com.sydalix.core.horse.discipline;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class HorseDisciplineDatabase implements RepositoryDatasource<HorseDiscipline, HorseDisciplineKey> {

    private static final String COLUMN_HORSE_ID = "HORSE_ID";
    private static final String COLUMN_DISCIPLINE_ID = "DISCIPLINE_ID";

    @Override
    public void create(HorseDiscipline horseDiscipline) {
        Query.insertInto("DISCIPLINE_HORSE")
                .columns(
                        QueryColumn.column(COLUMN_HORSE_ID, horseDiscipline.getHorseId()),
                        QueryColumn.column(COLUMN_DISCIPLINE_ID, horseDiscipline.getDisciplineId())
                ).execute();
    }

    @Override
    public List<HorseDiscipline> retrieveAll() {
        // Loads the whole table without a filter; the repository groups the rows by horse id.
        return Query.selectAllFrom("DISCIPLINE_HORSE")
                .getList(this::getFromResultRow);
    }

    private HorseDiscipline getFromResultRow(ResultRow row) {
        int horseId = row.getInt(COLUMN_HORSE_ID);
        int disciplineId = row.getInt(COLUMN_DISCIPLINE_ID);
        return new HorseDiscipline(horseId, disciplineId);
    }

    /**
     * Deletes every row for the given horse in one statement; a horse with no rows is left
     * unchanged.
     */
    public void clearHorsesDisciplines(int horseId) {
        Query.deleteFrom("DISCIPLINE_HORSE")
                .where(QueryColumn.column(COLUMN_HORSE_ID, horseId))
                .execute();
    }
}
