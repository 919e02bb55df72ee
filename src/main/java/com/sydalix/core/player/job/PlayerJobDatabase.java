/*
 * Maps PlayerJob records to and from the PLAYER_JOB table through the project's query builder.
 * create inserts all seven columns, and retrieveAll loads every row and converts each one with
 * getFromResultRow. update rewrites only the mutable columns of the row matched by player and job
 * id.
 */
package com.sydalix.core.player.job;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.Date;
import java.util.List;

public class PlayerJobDatabase implements RepositoryDatasource<PlayerJob, PlayerJobKey> {

    /**
     * The table and column names must match the database schema; they are shared by insert, select
     * and update.
     */
    private static final String PLAYER_JOB = "PLAYER_JOB";

    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_JOB_ID = "JOB_ID";
    private static final String COLUMN_FIRST_HIRE_DATE = "FIRST_HIRE_DATE";
    private static final String COLUMN_FINISHED_INDUCTION_DATE = "FINISHED_INDUCTION_DATE";
    private static final String COLUMN_LAST_IN_JOB = "LAST_IN_JOB";
    private static final String COLUMN_MANAGER = "MANAGER";
    private static final String COLUMN_XP = "XP";


    @Override
    public void create(final PlayerJob playerJob) {
        Query.insertInto(PLAYER_JOB)
                .columns(QueryColumn.column(COLUMN_PLAYER_ID, playerJob.getPlayerId()),
                        QueryColumn.column(COLUMN_JOB_ID, playerJob.getJobId()),
                        QueryColumn.column(COLUMN_FIRST_HIRE_DATE, playerJob.getFirstHireDate()),
                        QueryColumn.column(COLUMN_FINISHED_INDUCTION_DATE, playerJob.getFinishedInductionDate()),
                        QueryColumn.column(COLUMN_LAST_IN_JOB, playerJob.getLastInJob()),
                        QueryColumn.column(COLUMN_MANAGER, playerJob.isManager()),
                        QueryColumn.column(COLUMN_XP, playerJob.getXp())
                ).execute();
    }

    @Override
    public List<PlayerJob> retrieveAll() {
        return Query.selectAllFrom(PLAYER_JOB)
                .getList(this::getFromResultRow);
    }

    /**
     * The first hire date is read as non-nullable, while the induction and last-in-job dates use
     * nullable reads, matching PlayerJob, where a null induction date means unfinished.
     */
    private PlayerJob getFromResultRow(final ResultRow row) {
        final int playerId = row.getInt(COLUMN_PLAYER_ID);
        final int jobId = row.getInt(COLUMN_JOB_ID);
        final Date firstHireDate = row.getDate(COLUMN_FIRST_HIRE_DATE);
        final Date finishedInductionDate = row.getNullableDate(COLUMN_FINISHED_INDUCTION_DATE);
        final Date lastInJob = row.getNullableDate(COLUMN_LAST_IN_JOB);
        final boolean manager = row.getBoolean(COLUMN_MANAGER);
        final int xp = row.getInt(COLUMN_XP);

        // The argument order must follow the PlayerJob constructor: player, job, hire date,
        // induction date, last in job, manager, XP.
        return new PlayerJob(
                playerId,
                jobId,
                firstHireDate,
                finishedInductionDate,
                lastInJob,
                manager,
                xp
        );
    }

    @Override
    public void update(final PlayerJob playerJob) {
        // Sets the four fields that PlayerJob can change; the key columns appear only in the where
        // clause, and the first hire date is never rewritten.
        Query.update(PLAYER_JOB)
                .set(
                        QueryColumn.column(COLUMN_FINISHED_INDUCTION_DATE, playerJob.getFinishedInductionDate()),
                        QueryColumn.column(COLUMN_XP, playerJob.getXp()),
                        QueryColumn.column(COLUMN_MANAGER, playerJob.isManager()),
                        QueryColumn.column(COLUMN_LAST_IN_JOB, playerJob.getLastInJob())
                ).where(
                        QueryColumn.column(COLUMN_PLAYER_ID, playerJob.getPlayerId()),
                        QueryColumn.column(COLUMN_JOB_ID, playerJob.getJobId())
                ).execute();
    }

}
