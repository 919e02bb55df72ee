/*
 * Stores pregnancies in two tables: one PREGNANCY row per pregnancy and one PREGNANCY_HORSE row
 * per foal, linked by PREGNANCY_ID. create inserts the parent row first so its generated id can be
 * written into each foal row. retrieveAll rebuilds each pregnancy together with its foals. update
 * and updateNameForPregnancyHorse change only selected columns of an existing row.
 */
package com.sydalix.core.horse.pregnancy;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.HorseGender;
import com.sydalix.common.PregnancyStatus;

import java.util.Date;
import java.util.List;
import java.util.function.IntConsumer;

public class PregnancyDatabase implements RepositoryDatasource<Pregnancy, Integer> {

    /**
     * Both tables use this column name for their own primary key.
     */
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_MOTHER_ID = "MOTHER_ID";
    private static final String COLUMN_FATHER_ID = "FATHER_ID";
    private static final String COLUMN_PREGNANCY_TIME = "PREGNANCY_TIME";
    private static final String COLUMN_ESTIMATED_DUE_DATE = "ESTIMATED_DUE_DATE";
    private static final String COLUMN_ACTUAL_DUE_DATE = "ACTUAL_DUE_DATE";
    private static final String COLUMN_MISCARRIAGE_DATE = "MISCARRIAGE_DATE";
    private static final String COLUMN_OWNER_ID = "OWNER_ID";
    private static final String COLUMN_STATUS = "STATUS";
    private static final String COLUMN_STATUS_CHANGE_DATE = "STATUS_CHANGE_DATE";
    private static final String COLUMN_PREGNANCY_ID = "PREGNANCY_ID";
    private static final String COLUMN_GENDER = "GENDER";
    private static final String COLUMN_NAME = "NAME";

    @Override
    public void create(Pregnancy pregnancy) {
        // The ID column is left out so the database generates it, and the generated key is written
        // back through setId before any foal row is inserted.
        Query.insertInto("PREGNANCY")
                .columns(
                        QueryColumn.column(COLUMN_MOTHER_ID, pregnancy.getMotherId()),
                        QueryColumn.column(COLUMN_FATHER_ID, pregnancy.getFatherId()),
                        QueryColumn.column(COLUMN_PREGNANCY_TIME, pregnancy.getPregnancyTime()),
                        QueryColumn.column(COLUMN_ESTIMATED_DUE_DATE, pregnancy.getEstimatedDueDate()),
                        QueryColumn.column(COLUMN_ACTUAL_DUE_DATE, pregnancy.getActualDueDate()),
                        QueryColumn.column(COLUMN_MISCARRIAGE_DATE, pregnancy.getMiscarriageDate()),
                        QueryColumn.column(COLUMN_OWNER_ID, pregnancy.getOwnerId()),
                        QueryColumn.column(COLUMN_STATUS, pregnancy.getStatus()),
                        QueryColumn.column(COLUMN_STATUS_CHANGE_DATE, pregnancy.getStatusChangeDate())
                )
                .executeGetGeneratedKey((IntConsumer) pregnancy::setId);
        // Each foal row gets the parent id set just above, and each foal's generated key is stored
        // on its PregnancyHorse. With an empty list only the parent row is written.
        for (PregnancyHorse ph : pregnancy.getHorses()) {
            Query.insertInto("PREGNANCY_HORSE")
                    .columns(
                            QueryColumn.column(COLUMN_PREGNANCY_ID, pregnancy.getId()),
                            QueryColumn.column(COLUMN_GENDER, ph.getHorseGender()),
                            QueryColumn.column(COLUMN_NAME, ph.getName())
                    )
                    .executeGetGeneratedKey((IntConsumer) ph::setId);
        }
    }

    @Override
    public List<Pregnancy> retrieveAll() {
        // Each pregnancy row triggers its own foal query; for example, three pregnancies mean one
        // select on PREGNANCY and three on PREGNANCY_HORSE.
        return Query.selectAllFrom("PREGNANCY").getList(this::getPregnancyFromResultRow);
    }

    private Pregnancy getPregnancyFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        int motherId = row.getInt(COLUMN_MOTHER_ID);
        int fatherId = row.getInt(COLUMN_FATHER_ID);
        Date pregnancyTime = row.getDate(COLUMN_PREGNANCY_TIME);
        Date estimatedDueDate = row.getDate(COLUMN_ESTIMATED_DUE_DATE);
        // Only the actual due date and miscarriage date are read as nullable; the other date
        // columns use plain getters.
        Date actualDueDate = row.getNullableDate(COLUMN_ACTUAL_DUE_DATE);
        Date miscarriageDate = row.getNullableDate(COLUMN_MISCARRIAGE_DATE);
        int ownerId = row.getInt(COLUMN_OWNER_ID);
        PregnancyStatus status = row.getEnum(COLUMN_STATUS, PregnancyStatus.class);
        Date statusChangeDateDate = row.getDate(COLUMN_STATUS_CHANGE_DATE);
        List<PregnancyHorse> pregnancyHorses = retrieveAllHorsesForPregnancy(id);
        return new Pregnancy(id, motherId, fatherId, pregnancyTime, estimatedDueDate, actualDueDate,
                miscarriageDate, ownerId, status, statusChangeDateDate, pregnancyHorses);
    }

    private List<PregnancyHorse> retrieveAllHorsesForPregnancy(int pregnancyId) {
        // Foal rows are filtered by the pregnancy's id.
        return Query.selectAllFrom("PREGNANCY_HORSE")
                .where(QueryColumn.column(COLUMN_PREGNANCY_ID, pregnancyId))
                .getList(this::getPregnancyHorseFromResultRow);
    }

    private PregnancyHorse getPregnancyHorseFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        HorseGender gender = row.getEnum(COLUMN_GENDER, HorseGender.class);
        // Foal names are nullable, so an unnamed foal reads back with a null name.
        String name = row.getNullableString(COLUMN_NAME);
        return new PregnancyHorse(id, gender, name);
    }

    @Override
    public void update(Pregnancy pregnancy) {
        // Writes only the status and its change date, matched by id; other fields of the entity
        // are not written back.
        Query.update("PREGNANCY")
                .set(QueryColumn.column(COLUMN_STATUS, pregnancy.getStatus()),
                     QueryColumn.column(COLUMN_STATUS_CHANGE_DATE, pregnancy.getStatusChangeDate()))
                .where(QueryColumn.column(COLUMN_ID, pregnancy.getId()))
                .execute();
    }

    public void updateNameForPregnancyHorse(int pregnancyHorseId, String name) {
        // Changes only the stored row, so any PregnancyHorse already loaded in memory keeps its
        // old name until it is reloaded.
        Query.update("PREGNANCY_HORSE")
                .set(QueryColumn.column(COLUMN_NAME, name))
                .where(QueryColumn.column(COLUMN_ID, pregnancyHorseId))
                .execute();
    }
}
