/*
 * Repository of job requests read from JobRequestDatabase, with lookups for a job's unassigned
 * requests and for a player's unfinished assigned ones.
 */
package com.sydalix.core.job.request;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.function.Function;

public class JobRequestRepository extends Repository<JobRequest, Integer> {

    @Service
    private JobRequestDatabase jobRequestDatabase;

    @Override
    protected RepositoryDatasource<JobRequest, Integer> getDatasource() {
        return jobRequestDatabase;
    }

    @Override
    protected Function<JobRequest, Object> getIndexFunction() {
        // The index key is the job ID, not the request's own ID.
        return JobRequest::getJobId;
    }

    public List<JobRequest> findUnassignedByJob(int jobId) {
        return findListByPredicates(r -> r.getJobId() == jobId, r -> r.getAssignedToId() == null);
    }

    public List<JobRequest> findIncompleteRequestsAssignedToPlayer(int playerId) {
        // The null check comes first because comparing a null Integer with == against an int
        // unboxes it and throws NullPointerException.
        return findListByPredicates(r -> r.getAssignedToId() != null && r.getAssignedToId() == playerId, r -> r.getCompleteTime() == null);
    }

}
