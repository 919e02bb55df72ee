/*
 * Loads scheduled tasks from the SCHEDULE_TASK table and stores the time each one last ran. Every
 * row becomes a ScheduleTask keyed by its string identifier, with the days it may run, its script
 * text and a last run time.
 */
package com.sydalix.core.scheduletask;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.DaysOfWeek;

import java.util.Date;
import java.util.List;

public class ScheduleTaskDatabase implements RepositoryDatasource<ScheduleTask, String> {

    private static final String COLUMN_IDENTIFIER = "IDENTIFIER";

    private static final String COLUMN_DAYS_OF_WEEK = "DAYS_OF_WEEK";

    private static final String COLUMN_SCRIPT = "SCRIPT";

    private static final String COLUMN_LAST_RUN_TIME = "LAST_RUN_TIME";

    @Override
    public List<ScheduleTask> retrieveAll() {
        return Query.selectAllFrom("SCHEDULE_TASK")
                .getList(this::getFromResultRow);
    }

    @Override
    public void update(final ScheduleTask scheduleTask) {
        // Only LAST_RUN_TIME is written back, matched by IDENTIFIER, so the days and the script
        // stay as they are stored in the table.
        Query.update("SCHEDULE_TASK")
                .set(
                        QueryColumn.column(COLUMN_LAST_RUN_TIME, scheduleTask.getLastRunTime())
                )
                .where(QueryColumn.column(COLUMN_IDENTIFIER, scheduleTask.getIdentifier()))
                .execute();
    }

    private ScheduleTask getFromResultRow(final ResultRow row) {
        final String identifier = row.getString(COLUMN_IDENTIFIER);
        final DaysOfWeek daysOfWeek = row.getDaysOfWeek(COLUMN_DAYS_OF_WEEK);
        final String script = row.getString(COLUMN_SCRIPT);
        // Null when the task has never run; ScheduleTaskSessionImpl treats a null last run as not
        // run today.
        final Date lastRunTime = row.getNullableDate(COLUMN_LAST_RUN_TIME);

        return new ScheduleTask(
                identifier,
                daysOfWeek,
                script,
                lastRunTime
        );
    }
}
