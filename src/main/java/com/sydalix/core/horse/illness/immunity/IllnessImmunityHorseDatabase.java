/*
 * Maps IllnessImmunityHorse records onto the ILLNESS_IMMUNITY_HORSE table for the generic
 * repository, one row per illness and horse pair holding the time at which immunity ends. Create
 * inserts all three columns, retrieveAll loads every row, and update changes only the expiry time
 * of the row that matches both ids.
 */
package com.sydalix.core.horse.illness.immunity;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class IllnessImmunityHorseDatabase implements RepositoryDatasource<IllnessImmunityHorse, IllnessImmunityHorseKey> {

    @Override
    public void create(IllnessImmunityHorse illnessImmunityHorse) {
        Query.insertInto("ILLNESS_IMMUNITY_HORSE")
                .columns(
                        QueryColumn.column(COLUMN_ILLNESS_ID, illnessImmunityHorse.getIllnessId()),
                        QueryColumn.column(COLUMN_HORSE_ID, illnessImmunityHorse.getHorseId()),
                        QueryColumn.column(COLUMN_EXPIRY_TIME, illnessImmunityHorse.getExpiryTime())
                )
                .execute();
    }

    @Override
    public List<IllnessImmunityHorse> retrieveAll() {
        return Query.selectAllFrom("ILLNESS_IMMUNITY_HORSE")
                .getList(this::getFromResultRow);
    }

    /**
     * Row mapper for retrieveAll; the expiry is read as a long, matching the millisecond times the
     * immunity session writes.
     */
    private IllnessImmunityHorse getFromResultRow(ResultRow r) {
        int illnessId = r.getInt(COLUMN_ILLNESS_ID);
        int horseId = r.getInt(COLUMN_HORSE_ID);
        long expiryTime = r.getLong(COLUMN_EXPIRY_TIME);
        return new IllnessImmunityHorse(illnessId, horseId, expiryTime);
    }

    @Override
    public void update(IllnessImmunityHorse illnessImmunityHorse) {
        // The ids are used only as the where filter, so the expiry is the sole column an update
        // can change, and saving an extended immunity record touches only that value.
        Query.update("ILLNESS_IMMUNITY_HORSE")
                .set(QueryColumn.column(COLUMN_EXPIRY_TIME, illnessImmunityHorse.getExpiryTime()))
                .where(
                        QueryColumn.column(COLUMN_ILLNESS_ID, illnessImmunityHorse.getIllnessId()),
                        QueryColumn.column(COLUMN_HORSE_ID, illnessImmunityHorse.getHorseId())
                )
                .execute();
    }

    private static final String COLUMN_ILLNESS_ID = "ILLNESS_ID";
    private static final String COLUMN_HORSE_ID = "HORSE_ID";
    private static final String COLUMN_EXPIRY_TIME = "EXPIRY_TIME";

}
