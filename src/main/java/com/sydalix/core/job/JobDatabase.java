/*
 * Loads published jobs from the JOB table into Job objects. For each job row it runs further
 * queries for that job's NPC ids and its enabled work items. Column names are shared constants
 * because several tables use the same names.
 */
package com.sydalix.core.job;

import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.Argb;

import java.util.List;
import java.util.UUID;

import static com.sydalix.base.database.Query.selectAllFrom;
import static com.sydalix.base.database.QueryColumn.column;

public class JobDatabase implements RepositoryDatasource<Job, Integer>
{
    /**
     * ID, NAME and DESCRIPTION are also read from JOB_WORK rows, where ID holds a UUID instead of
     * an int.
     */
    private static final String COLUMN_ID              = "ID";
    private static final String COLUMN_NAME            = "NAME";
    private static final String COLUMN_IDENTIFIER      = "IDENTIFIER";
    private static final String COLUMN_DESCRIPTION     = "DESCRIPTION";
    private static final String COLUMN_CHAT_TAG        = "CHAT_TAG";
    private static final String COLUMN_COLOR           = "COLOR";
    private static final String COLUMN_PARENT_JOB_ID   = "PARENT_JOB_ID";
    private static final String COLUMN_DISCORD_ROLE_ID = "DISCORD_ROLE_ID";
    private static final String COLUMN_APPLY_URL       = "APPLY_URL";
    private static final String COLUMN_PUBLISHED       = "PUBLISHED";

    /**
     * Foreign-key columns used by the JOB_NPC and JOB_WORK link tables.
     */
    private static final String COLUMN_JOB_ID = "JOB_ID";
    private static final String COLUMN_NPC_ID = "NPC_ID";

    /**
     * Columns that belong only to JOB_WORK.
     */
    private static final String COLUMN_CHECK_SCRIPT = "CHECK_SCRIPT";
    private static final String COLUMN_ENABLED      = "ENABLED";

    @Override
    public List<Job> retrieveAll()
    {
        // Only rows with PUBLISHED true are returned, so unpublished jobs never reach the
        // repository.
        return selectAllFrom("JOB").where(column(COLUMN_PUBLISHED, true)).getList(this::getJobFromResultRow);
    }

    private Job getJobFromResultRow(final ResultRow row)
    {
        final int id = row.getInt(COLUMN_ID);
        final String name = row.getString(COLUMN_NAME);
        final String identifier = row.getString(COLUMN_IDENTIFIER);
        final String description = row.getString(COLUMN_DESCRIPTION);
        final String chatTag = row.getString(COLUMN_CHAT_TAG);
        final Argb color = row.getArgbColor(COLUMN_COLOR);
        final Integer parentJobId = row.getNullableInt(COLUMN_PARENT_JOB_ID);
        final Long discordRoleId = row.getNullableLong(COLUMN_DISCORD_ROLE_ID);
        final String applyUrl = row.getString(COLUMN_APPLY_URL);
        // Each job row runs two more queries, so loading 10 jobs issues 1 + 2 × 10 = 21 queries.
        final List<Integer> npcIds = getJobsNpcIds(id);
        final List<JobWork> work = getAllEnabledJobsWork(id);
        return new Job(id, name, identifier, description, chatTag, color, parentJobId, discordRoleId, applyUrl, npcIds, work);
    }

    private List<Integer> getJobsNpcIds(final int jobId)
    {
        // One NPC id per JOB_NPC row. A job with no rows gets an empty list.
        return selectAllFrom("JOB_NPC").where(column(COLUMN_JOB_ID, jobId)).getList(row -> row.getInt(COLUMN_NPC_ID));
    }

    private List<JobWork> getAllEnabledJobsWork(final int jobId)
    {
        // Both conditions are passed together, so only work items that belong to this job and are
        // enabled are kept.
        return selectAllFrom("JOB_WORK")
                .where(column(COLUMN_JOB_ID, jobId), column(COLUMN_ENABLED, true))
                .getList(this::getFromResultRow);
    }

    private JobWork getFromResultRow(final ResultRow row)
    {
        // JOB_WORK ids are read as UUIDs, unlike the int ids in JOB.
        final UUID id = row.getUuid(COLUMN_ID);
        final String name = row.getString(COLUMN_NAME);
        final String description = row.getString(COLUMN_DESCRIPTION);
        final String checkScript = row.getString(COLUMN_CHECK_SCRIPT);
        return new JobWork(id, name, description, checkScript);
    }
}
