/*
 * Maps Warp objects to the WARP table as the datasource behind WarpRepository. It covers inserts
 * that write the generated key back, reads of every row, updates keyed by id, and deletes by id.
 * Name, creator and creation date are written only on insert, while the last-used columns are
 * written only on update.
 */
package com.sydalix.core.warp;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.coordinate.DirectionalCoordinate;

import java.util.Date;
import java.util.List;
import java.util.function.IntConsumer;

public class WarpDatabase implements RepositoryDatasource<Warp, Integer> {

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_NAME = "NAME";
    private static final String COLUMN_DESCRIPTION = "DESCRIPTION";
    private static final String COLUMN_LOCATION = "LOCATION";
    private static final String COLUMN_CREATED_BY_PLAYER_ID = "CREATED_BY_PLAYER_ID";
    private static final String COLUMN_CREATED_DATE = "CREATED_DATE";
    private static final String COLUMN_LAST_USED_BY_PLAYER_ID = "LAST_USED_BY_PLAYER_ID";
    private static final String COLUMN_LAST_USED_DATE = "LAST_USED_DATE";

    /**
     * Only the creation columns are inserted, so a new row has no last-used values yet. That is
     * why getFromResultRow reads those columns with nullable getters.
     */
    @Override
    public void create(Warp warp) {
        Query.insertInto("WARP")
                .columns(
                        QueryColumn.column(COLUMN_NAME, warp.getName()),
                        QueryColumn.column(COLUMN_DESCRIPTION, warp.getDescription()),
                        QueryColumn.column(COLUMN_LOCATION, warp.getLocation()),
                        QueryColumn.column(COLUMN_CREATED_BY_PLAYER_ID, warp.getCreatedByPlayerId()),
                        QueryColumn.column(COLUMN_CREATED_DATE, warp.getCreatedDate())
                )
                .executeGetGeneratedKey((IntConsumer) warp::setId);
    }

    /**
     * Loads every warp row with no filter and no ordering.
     */
    @Override
    public List<Warp> retrieveAll() {
        return Query.selectAllFrom("WARP")
                .getList(this::getFromResultRow);
    }

    /**
     * CREATED_BY_PLAYER_ID is read with getInt and boxed, so it is never null here. The last-used
     * id and date come from nullable getters and may be null for a warp whose last-use columns
     * were never set.
     */
    private Warp getFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        String name = row.getString(COLUMN_NAME);
        String description = row.getString(COLUMN_DESCRIPTION);
        DirectionalCoordinate location = row.getDirectionalCoordinate(COLUMN_LOCATION);
        Integer createdByPlayerId = row.getInt(COLUMN_CREATED_BY_PLAYER_ID);
        Date createdDate = row.getDate(COLUMN_CREATED_DATE);
        Integer lastUsedByPlayerId = row.getNullableInt(COLUMN_LAST_USED_BY_PLAYER_ID);
        Date lastUsedDate = row.getNullableDate(COLUMN_LAST_USED_DATE);

        return new Warp(
                id,
                name,
                description,
                location,
                createdByPlayerId,
                createdDate,
                lastUsedByPlayerId,
                lastUsedDate
        );
    }

    /**
     * Name, creator and creation date are not in the SET list, so a changed name is not saved by
     * this method. Description, location and the last-used pair are overwritten for the row whose
     * ID matches.
     */
    @Override
    public void update(Warp warp) {
        Query.update("WARP")
                .set(
                        QueryColumn.column(COLUMN_DESCRIPTION, warp.getDescription()),
                        QueryColumn.column(COLUMN_LOCATION, warp.getLocation()),
                        QueryColumn.column(COLUMN_LAST_USED_BY_PLAYER_ID, warp.getLastUsedByPlayerId()),
                        QueryColumn.column(COLUMN_LAST_USED_DATE, warp.getLastUsedDate())
                )
                .where(
                        QueryColumn.column(COLUMN_ID, warp.getId())
                ).execute();
    }

    /**
     * Removes the row whose ID equals warpId.
     */
    @Override
    public void deleteByKey(Integer warpId) {
        Query.deleteFrom("WARP")
                .where(QueryColumn.column(COLUMN_ID, warpId))
                .execute();
    }

}
