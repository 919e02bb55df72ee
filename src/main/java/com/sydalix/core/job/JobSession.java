/*
 * Job queries used elsewhere: rank for an XP value, lookup by identifier, member list and a
 * display summary.
 */
package com.sydalix.core.job;

import com.sydalix.core.job.jobrank.JobRank;

import java.util.List;

public interface JobSession
{
    JobRank getJobsRankForXp(int jobId, Integer xp);
    Job retrieveJobByIdentifier(String jobIdentifier);
    List<JobMemberDto> retrieveJobMembers(int jobId);
    JobInfo retrieveJobInfo(Job job);
}
