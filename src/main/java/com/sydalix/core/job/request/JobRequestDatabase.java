/*
 * Maps job requests to and from the JOB_REQUEST table. New rows are inserted with only the fields
 * a fresh request has, all rows are read back in full, and updates touch only the assignment and
 * completion columns. The job, requester, horse, description and creation time are therefore never
 * written again after the insert.
 */
package com.sydalix.core.job.request;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;
import java.util.function.IntConsumer;

public class JobRequestDatabase implements RepositoryDatasource<JobRequest, Integer> {

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_JOB_ID = "JOB_ID";
    private static final String COLUMN_REQUESTER_ID = "REQUESTER_ID";
    private static final String COLUMN_HORSE_ID = "HORSE_ID";
    private static final String COLUMN_CREATED_TIME = "CREATED_TIME";
    private static final String COLUMN_DESCRIPTION = "DESCRIPTION";
    private static final String COLUMN_ASSIGNED_TO_ID = "ASSIGNED_TO_ID";
    private static final String COLUMN_COMPLETE_TIME = "COMPLETE_TIME";

    @Override
    public void create(JobRequest jobRequest) {
        // The ID, assignee and complete time columns are left out of the insert; the generated key
        // is handed to setId, so the entity carries its database ID once create returns.
        Query.insertInto("JOB_REQUEST")
                .columns(
                        QueryColumn.column(COLUMN_JOB_ID, jobRequest.getJobId()),
                        QueryColumn.column(COLUMN_REQUESTER_ID, jobRequest.getRequesterId()),
                        QueryColumn.column(COLUMN_HORSE_ID, jobRequest.getHorseId()),
                        QueryColumn.column(COLUMN_CREATED_TIME, jobRequest.getCreatedTime()),
                        QueryColumn.column(COLUMN_DESCRIPTION, jobRequest.getDescription())
                )
                .executeGetGeneratedKey((IntConsumer) jobRequest::setId);
    }

    @Override
    public List<JobRequest> retrieveAll() {
        // Reads every row with no filter, including assigned and completed requests.
        return Query.selectAllFrom("JOB_REQUEST").getList(this::getFromResultRow);
    }

    private JobRequest getFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        int jobId = row.getInt(COLUMN_JOB_ID);
        int requesterId = row.getInt(COLUMN_REQUESTER_ID);
        int horseId = row.getInt(COLUMN_HORSE_ID);
        long createdTime = row.getLong(COLUMN_CREATED_TIME);
        String description = row.getString(COLUMN_DESCRIPTION);
        // Assignee and complete time are read as nullable boxed values; null means not assigned or
        // not completed, which the repository queries test for.
        Integer assignedToId = row.getNullableInt(COLUMN_ASSIGNED_TO_ID);
        Long completeTime = row.getNullableLong(COLUMN_COMPLETE_TIME);
        return new JobRequest(
                id,
                jobId,
                requesterId,
                horseId,
                createdTime,
                description,
                assignedToId,
                completeTime
        );
    }

    @Override
    public void update(JobRequest jobRequest) {
        // Only assignee and complete time are written, matched by ID; other changes made to the
        // entity are not persisted by this update.
        Query.update("JOB_REQUEST")
                .set(
                        QueryColumn.column(COLUMN_ASSIGNED_TO_ID, jobRequest.getAssignedToId()),
                        QueryColumn.column(COLUMN_COMPLETE_TIME, jobRequest.getCompleteTime())
                ).where(QueryColumn.column(COLUMN_ID, jobRequest.getId()))
                .execute();
    }

}
