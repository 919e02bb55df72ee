/*
 * Maps IllnessHorseCheck records onto the ILLNESS_HORSE_CHECK table for the generic repository,
 * one row per illness and horse pair holding the time stamp of the last check. Create inserts all
 * three columns, retrieveAll loads the whole table, and update rewrites only the time stamp,
 * locating the row by both ids.
 */
package com.sydalix.core.horse.illness.check;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class IllnessHorseCheckDatabase implements RepositoryDatasource<IllnessHorseCheck, IllnessHorseCheckKey> {

    @Override
    public void create(IllnessHorseCheck illnessHorseCheck) {
        Query.insertInto("ILLNESS_HORSE_CHECK")
                .columns(
                        QueryColumn.column(COLUMN_ILLNESS_ID, illnessHorseCheck.getIllnessId()),
                        QueryColumn.column(COLUMN_HORSE_ID, illnessHorseCheck.getHorseId()),
                        QueryColumn.column(COLUMN_TIME_STAMP, illnessHorseCheck.getTimeStamp())
                )
                .execute();
    }

    @Override
    public List<IllnessHorseCheck> retrieveAll() {
        return Query.selectAllFrom("ILLNESS_HORSE_CHECK")
                .getList(this::getIllnessHorseCheckFromResultRow);
    }

    /**
     * Row mapper for retrieveAll; the time stamp is read as a long because the check session
     * stores epoch milliseconds from System.currentTimeMillis.
     */
    private IllnessHorseCheck getIllnessHorseCheckFromResultRow(ResultRow r) {
        int illnessId = r.getInt(COLUMN_ILLNESS_ID);
        int horseId = r.getInt(COLUMN_HORSE_ID);
        long timeStamp = r.getLong(COLUMN_TIME_STAMP);
        return new IllnessHorseCheck(illnessId, horseId, timeStamp);
    }

    @Override
    public void update(IllnessHorseCheck illnessHorseCheck) {
        // Only the time stamp is written; the illness and horse ids identify the row and serve
        // solely as the where filter, so an update never changes which pair a row belongs to.
        Query.update("ILLNESS_HORSE_CHECK")
                .set(QueryColumn.column(COLUMN_TIME_STAMP, illnessHorseCheck.getTimeStamp()))
                .where(
                        QueryColumn.column(COLUMN_ILLNESS_ID, illnessHorseCheck.getIllnessId()),
                        QueryColumn.column(COLUMN_HORSE_ID, illnessHorseCheck.getHorseId())
                )
                .execute();
    }

    private static final String COLUMN_ILLNESS_ID = "ILLNESS_ID";
    private static final String COLUMN_HORSE_ID = "HORSE_ID";
    private static final String COLUMN_TIME_STAMP = "TIME_STAMP";

}
