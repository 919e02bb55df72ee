/*
 * Tracks one request for a job on a horse from creation to completion. The requester, horse, job,
 * description and creation time are fixed, while the assignee and completion time change through
 * their setters. save passes the instance to the JobRequestRepository found through Services, so
 * callers set the new assignee or completion time and then call save.
 */
package com.sydalix.core.job.request;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;

import java.util.Objects;

/**
 * A player's request for a job's work on a horse. A null assignee means unassigned, a null
 * complete time means not yet done.
 */
public class JobRequest implements RepositoryEntity<Integer> {

    private int id;
    private final int jobId;
    private final int requesterId;
    private final int horseId;
    private final long createdTime;
    private final String description;
    /**
     * Boxed so that null can stand for no assignee; unboxing a null here into an int throws
     * NullPointerException.
     */
    private Integer assignedToId;
    /**
     * Boxed for the same reason; reading it into a long while it is null throws
     * NullPointerException.
     */
    private Long completeTime;

    public JobRequest(int id,
                      int jobId,
                      int requesterId,
                      int horseId,
                      long createdTime,
                      String description,
                      Integer assignedToId,
                      Long completeTime) {
        this.id = id;
        this.jobId = jobId;
        this.requesterId = requesterId;
        this.horseId = horseId;
        this.createdTime = createdTime;
        this.description = description;
        this.assignedToId = assignedToId;
        this.completeTime = completeTime;
    }

    @Override
    public Integer getKey() {
        return getId();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getJobId() {
        return jobId;
    }

    public int getRequesterId() {
        return requesterId;
    }

    public int getHorseId() {
        return horseId;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getDescription() {
        return description;
    }

    public Integer getAssignedToId() {
        return assignedToId;
    }

    /**
     * Accepts null, which puts the request back in the unassigned state.
     */
    public void setAssignedToId(Integer assignedToId) {
        this.assignedToId = assignedToId;
    }

    public Long getCompleteTime() {
        return completeTime;
    }

    /**
     * Independent of assignedToId; the code does not require an assignee before a completion time
     * is set.
     */
    public void setCompleteTime(Long completeTime) {
        this.completeTime = completeTime;
    }

    /**
     * Calls update with this instance on every save; changes made by the setters stay in memory
     * until then.
     */
    @Override
    public void save() {
        Services.getService(JobRequestRepository.class).update(this);
    }

    /**
     * Compares ids only, so assignee and completion state play no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        JobRequest that = (JobRequest) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
