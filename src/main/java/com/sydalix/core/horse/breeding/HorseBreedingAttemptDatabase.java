/*
 * Maps breeding attempts to rows of `HORSE_BREEDING_ATTEMPT`. `create` inserts all four columns,
 * `retrieveAll` rebuilds every row as a new attempt, and `update` rewrites the result and time
 * stamp of the row whose two id columns match. Column order matters: an attempt by A on B and one
 * by B on A are separate rows.
 */
package com.sydalix.core.horse.breeding;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.HorseBreedingAttemptResult;

import java.util.List;

public class HorseBreedingAttemptDatabase implements RepositoryDatasource<HorseBreedingAttempt, HorseBreedingAttemptKey> {

    /**
     * These names are shared by the insert, the row mapper and the update. Renaming one here keeps
     * all three statements pointing at the same columns.
     */
    private static final String COLUMN_HORSE_ID = "HORSE_ID";
    private static final String COLUMN_OTHER_HORSE_ID = "OTHER_HORSE_ID";
    private static final String COLUMN_RESULT = "RESULT";
    private static final String COLUMN_TIME_STAMP = "TIME_STAMP";

    @Override
    public void create(HorseBreedingAttempt horseBreedingAttempt) {
        Query.insertInto("HORSE_BREEDING_ATTEMPT")
                .columns(
                        QueryColumn.column(COLUMN_HORSE_ID, horseBreedingAttempt.getHorseId()),
                        QueryColumn.column(COLUMN_OTHER_HORSE_ID, horseBreedingAttempt.getOtherHorseId()),
                        QueryColumn.column(COLUMN_RESULT, horseBreedingAttempt.getResult()),
                        QueryColumn.column(COLUMN_TIME_STAMP, horseBreedingAttempt.getTimeStamp())
                )
                .execute();
    }

    @Override
    public List<HorseBreedingAttempt> retrieveAll() {
        return Query.selectAllFrom("HORSE_BREEDING_ATTEMPT")
                .getList(this::getFromResultRow);
    }

    /**
     * Must read back exactly the columns `create` writes. The result is read as a
     * `HorseBreedingAttemptResult` enum, so stored values have to match its constants.
     */
    private HorseBreedingAttempt getFromResultRow(ResultRow row) {
        int horseId = row.getInt(COLUMN_HORSE_ID);
        int otherHorseId = row.getInt(COLUMN_OTHER_HORSE_ID);
        HorseBreedingAttemptResult result = row.getEnum(COLUMN_RESULT, HorseBreedingAttemptResult.class);
        long timeStamp = row.getLong(COLUMN_TIME_STAMP);
        return new HorseBreedingAttempt(horseId, otherHorseId, result, timeStamp);
    }

    /**
     * Only the result and time stamp are set. The id columns serve purely as the match condition,
     * so the key of a stored attempt is never rewritten.
     */
    @Override
    public void update(HorseBreedingAttempt horseBreedingAttempt) {
        Query.update("HORSE_BREEDING_ATTEMPT")
                .set(
                        QueryColumn.column(COLUMN_RESULT, horseBreedingAttempt.getResult()),
                        QueryColumn.column(COLUMN_TIME_STAMP, horseBreedingAttempt.getTimeStamp())
                )
                .where(
                        QueryColumn.column(COLUMN_HORSE_ID, horseBreedingAttempt.getHorseId()),
                        QueryColumn.column(COLUMN_OTHER_HORSE_ID, horseBreedingAttempt.getOtherHorseId())
                )
                .execute();
    }
}
