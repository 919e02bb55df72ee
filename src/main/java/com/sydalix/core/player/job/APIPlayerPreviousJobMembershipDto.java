/*
 * Read-only API view of one stored membership row, used for jobs looked up by id. Job and rank are
 * resolved on each call through statically injected services: the job by its id, and the rank from
 * the job id plus the row's XP. XP is copied into a fixed value object, and both mutators throw
 * UnsupportedOperationException.
 */
package com.sydalix.core.player.job;

import com.sydalix.api.common.APIJobDto;
import com.sydalix.api.common.APIJobRankDto;
import com.sydalix.api.common.APIPlayerJobMembershipDto;
import com.sydalix.api.common.APIPlayerJobXpDto;
import com.sydalix.cdi.Service;
import com.sydalix.core.job.Job;
import com.sydalix.core.job.JobRepository;
import com.sydalix.core.job.JobSession;
import com.sydalix.core.job.JobTransformer;
import com.sydalix.core.job.jobrank.JobRank;

public class APIPlayerPreviousJobMembershipDto implements APIPlayerJobMembershipDto {

    private final PlayerJob playerJob;

    @Service
    private static JobSession jobSession;
    @Service
    private static JobRepository jobRepository;
    @Service
    private static JobTransformer jobTransformer;

    public APIPlayerPreviousJobMembershipDto(final PlayerJob playerJob) {
        this.playerJob = playerJob;
    }

    @Override
    public APIJobDto getJob() {
        final Job job = jobRepository.findByKey(playerJob.getJobId());
        return jobTransformer.toApiDto(job);
    }

    @Override
    public APIJobRankDto getRank() {
        // The rank is not stored; it is computed from this row's XP on every call.
        final JobRank jobRank = jobSession.getJobsRankForXp(playerJob.getJobId(), playerJob.getXp());
        return jobTransformer.toApiDto(jobRank);
    }

    @Override
    public APIPlayerJobXpDto getXp() {
        return new APIPlayerPreviousJobXpDtoImpl(playerJob.getXp());
    }

    @Override
    public boolean isFinishedInduction() {
        // Induction counts as finished whenever a finish date is recorded.
        return playerJob.getFinishedInductionDate() != null;
    }

    @Override
    public void setFinishedInduction(final boolean finished) {
        throw new UnsupportedOperationException("Cannot finish the induction for a job a player is not in");
    }

}
