/*
 * Maps HorseTagValue objects to rows of the HORSE_TAG_VALUE table through the Query builder, one
 * row per horse and tag pair, and serves as the datasource behind HorseTagValueRepository. Rows
 * are inserted with all three columns, read back in full, and changed only in their VALUE column.
 */
package com.sydalix.core.horse.tag;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;
import java.util.UUID;

public class HorseTagValueDatabase implements RepositoryDatasource<HorseTagValue, HorseTagValueKey> {
    private static final String COLUMN_HORSE_ID = "HORSE_ID";
    private static final String COLUMN_TAG_ID = "TAG_ID";
    private static final String COLUMN_VALUE = "VALUE";

    public HorseTagValueDatabase() {
    }

    @Override
    public void create(HorseTagValue horseTagValue) {
        Query.insertInto("HORSE_TAG_VALUE")
                .columns(
                        QueryColumn.column(COLUMN_HORSE_ID, horseTagValue.getHorseId()),
                        QueryColumn.column(COLUMN_TAG_ID, horseTagValue.getTagId()),
                        QueryColumn.column(COLUMN_VALUE, horseTagValue.getValue()))
                .execute();
    }

    @Override
    public List<HorseTagValue> retrieveAll() {
        return Query.selectAllFrom("HORSE_TAG_VALUE")
                .getList(this::getFromResultRow);
    }

    @Override
    public void update(HorseTagValue horseTagValue) {
        // Matches on both HORSE_ID and TAG_ID so only the row for that pair changes; the ids
        // themselves are never rewritten.
        Query.update("HORSE_TAG_VALUE")
                .set(QueryColumn.column(COLUMN_VALUE, horseTagValue.getValue()))
                .where(
                        QueryColumn.column(COLUMN_HORSE_ID, horseTagValue.getHorseId()),
                        QueryColumn.column(COLUMN_TAG_ID, horseTagValue.getTagId()))
                .execute();
    }

    /**
     * Turns one result row into a HorseTagValue; retrieveAll applies it to each returned row.
     */
    private HorseTagValue getFromResultRow(ResultRow row) {
        int horseId = row.getInt(COLUMN_HORSE_ID);
        UUID tagId = row.getUuid(COLUMN_TAG_ID);
        double value = row.getDouble(COLUMN_VALUE);

        return new HorseTagValue(horseId, tagId, value);
    }
}
