/*
 * Converts jobs and job ranks into API DTOs and compact simple records, with overloads chosen by
 * argument type.
 */
package com.sydalix.core.job;

import com.sydalix.api.common.APIJobDto;
import com.sydalix.api.common.APIJobRankDto;
import com.sydalix.core.job.jobrank.APIJobRankDtoImpl;
import com.sydalix.core.job.jobrank.JobRank;
import com.sydalix.core.job.jobrank.JobRankSimple;

public class JobTransformer
{
    public APIJobDto toApiDto(final Job job)
    {
        return new APIJobDtoImpl(job);
    }

    public APIJobRankDto toApiDto(final JobRank rank)
    {
        return new APIJobRankDtoImpl(rank);
    }

    public JobSimple toSimple(final Job job)
    {
        return new JobSimple(job.getId(), job.getName(), job.getIdentifier(), job.getChatTag(), job.getColor());
    }

    public JobRankSimple toSimple(final JobRank jobRank)
    {
        // JobRankSimple is given the rank's job id, not the rank's own id, together with its name.
        return new JobRankSimple(jobRank.getJobId(), jobRank.getName());
    }
}
