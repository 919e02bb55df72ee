/*
 * Turns a job's member list into one page of screen rows.
 */
package com.sydalix.mod.job;

import com.sydalix.core.job.JobMemberDto;

import java.util.List;

public interface JobMemberScreenPageService {

    JobScreenPage retrievePage(List<JobMemberDto> jobMembers, int pageNumber);
}
