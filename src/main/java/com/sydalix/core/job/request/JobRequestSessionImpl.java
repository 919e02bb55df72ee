/*
 * Creates job requests and assigns them to players, persisting through the repository for new
 * requests and through the entity's own save for assignments.
 */
package com.sydalix.core.job.request;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.ECPlayer;

public class JobRequestSessionImpl implements JobRequestSession {

    @Service
    private JobRequestRepository jobRequestRepository;

    @Override
    public void sendRequest(CreateJobRequestInfo requestDetails) {
        // Creation time is taken now in milliseconds; a null assignee and complete time make the
        // request appear in the job's available list.
        JobRequest jobRequest = new JobRequest(
                0,
                requestDetails.jobId(),
                requestDetails.requester().getId(),
                requestDetails.horseId(),
                System.currentTimeMillis(),
                requestDetails.description(),
                null,
                null
        );
        jobRequestRepository.add(jobRequest);
    }

    @Override
    public void assignRequestToPlayer(JobRequest jobRequest, ECPlayer player) throws JobRequestException {
        // A request that already has an assignee is rejected with a localized message and left
        // unchanged.
        if (jobRequest.getAssignedToId() != null) {
            throw new JobRequestException(I18n.getLabel("job.request.assign.already-assigned"));
        }

        jobRequest.setAssignedToId(player.getId());
        jobRequest.save();
    }

}
