/*
 * Reads the TAG table in one query and turns each result row into a Tag through getFromResultRow,
 * giving the repository its full list.
 */
package com.sydalix.core.tag;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;
import java.util.UUID;

/**
 * Loads every tag from the TAG table.
 */
public class TagDatabase implements RepositoryDatasource<Tag, UUID> {

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_NAME = "NAME";

    @Override
    public List<Tag> retrieveAll() {
        return Query.selectAllFrom("TAG")
                .getList(this::getFromResultRow);
    }

    /**
     * Reads the ID column as a UUID and NAME as a string, relying on the column names held in the
     * two constants above.
     */
    private Tag getFromResultRow(ResultRow row) {
        UUID id = row.getUuid(COLUMN_ID);
        String name = row.getString(COLUMN_NAME);
        return new Tag(id, name);
    }
}
