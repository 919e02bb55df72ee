/*
 * Stores and loads house point awards in the UNIVERSITY_HOUSE_POINT table as the datasource for
 * the point repository. Each award is inserted as a new row, and the database-generated ID is
 * written back onto the entity. All rows are loaded so that filtering can happen in memory.
 */
package com.sydalix.core.university.house.point;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;
import java.util.function.IntConsumer;

public class UniversityHousePointDatabase implements RepositoryDatasource<UniversityHousePoint, Integer> {
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_HOUSE_ID = "HOUSE_ID";
    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_TIME_STAMP = "TIME_STAMP";
    private static final String COLUMN_AMOUNT = "AMOUNT";

    @Override
    public void create(UniversityHousePoint universityHousePoint) {
        Query.insertInto("UNIVERSITY_HOUSE_POINT")
                .columns(
                        QueryColumn.column(COLUMN_HOUSE_ID, universityHousePoint.getHouseId()),
                        QueryColumn.column(COLUMN_PLAYER_ID, universityHousePoint.getPlayerId()),
                        QueryColumn.column(COLUMN_TIME_STAMP, universityHousePoint.getTimeStamp()),
                        QueryColumn.column(COLUMN_AMOUNT, universityHousePoint.getAmount())
                )
                .executeGetGeneratedKey((IntConsumer) universityHousePoint::setId);
    }

    @Override
    public List<UniversityHousePoint> retrieveAll() {
        return Query.selectAllFrom("UNIVERSITY_HOUSE_POINT")
                .getList(this::getFromResultRow);
    }

    private UniversityHousePoint getFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        int houseId = row.getInt(COLUMN_HOUSE_ID);
        // Player id is nullable because house-wide awards are stored with no player.
        Integer playerId = row.getNullableInt(COLUMN_PLAYER_ID);
        // Epoch milliseconds, as set from System.currentTimeMillis when an award is made.
        long timeStamp = row.getLong(COLUMN_TIME_STAMP);
        int amount = row.getInt(COLUMN_AMOUNT);

         return new UniversityHousePoint(id, houseId, playerId, timeStamp, amount);
    }
}
