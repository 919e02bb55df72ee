/*
 * Exposes the player's current job membership through the API by reading live through a
 * PlayerJobAccessor on every call; nothing is copied at construction. Job and rank come from the
 * accessor's cached values and are converted into API objects by the statically injected
 * transformer. XP is wrapped in a separate object that shares the same accessor, and induction
 * reads and writes go straight to the accessor.
 */
package com.sydalix.core.player.job;

import com.sydalix.api.common.APIJobDto;
import com.sydalix.api.common.APIJobRankDto;
import com.sydalix.api.common.APIPlayerJobMembershipDto;
import com.sydalix.api.common.APIPlayerJobXpDto;
import com.sydalix.cdi.Service;
import com.sydalix.core.job.Job;
import com.sydalix.core.job.JobTransformer;
import com.sydalix.core.job.jobrank.JobRank;

public class APIPlayerCurrentJobMembershipDto implements APIPlayerJobMembershipDto {

    private final PlayerJobAccessor playerJobAccessor;

    @Service
    private static JobTransformer jobTransformer;

    public APIPlayerCurrentJobMembershipDto(final PlayerJobAccessor playerJobAccessor) {
        this.playerJobAccessor = playerJobAccessor;
    }

    @Override
    public APIJobDto getJob() {
        // orElseThrow throws NoSuchElementException if the player has had no current job since
        // APIPlayerJobDtoImpl checked and created this view.
        final Job job = playerJobAccessor.getCurrent().orElseThrow();
        return jobTransformer.toApiDto(job);
    }

    @Override
    public APIJobRankDto getRank() {
        // The rank cache is separate from the job cache, so it can be empty even while a job is
        // present.
        final JobRank rank = playerJobAccessor.getRank().orElseThrow();
        return jobTransformer.toApiDto(rank);
    }

    @Override
    public APIPlayerJobXpDto getXp() {
        return new APIPlayerCurrentJobXpDtoImpl(playerJobAccessor);
    }

    @Override
    public boolean isFinishedInduction() {
        return playerJobAccessor.hasFinishedInductionMode();
    }

    @Override
    public void setFinishedInduction(final boolean finished) {
        playerJobAccessor.setFinishedInduction(finished);
    }

    @Override
    public String toString() {
        return getJob().toString();
    }

}
