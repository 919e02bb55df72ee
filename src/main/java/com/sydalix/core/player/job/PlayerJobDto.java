/*
 * Immutable snapshot of one player's job membership, combining simplified job and rank views with
 * the hire and last-in-job dates, the manager flag, XP and whether induction is finished.
 */
package com.sydalix.core.player.job;

import com.sydalix.core.job.JobSimple;
import com.sydalix.core.job.jobrank.JobRankSimple;

import java.util.Date;

public record PlayerJobDto(JobSimple job,
                           Date firstHireDate,
                           Date lastInJob,
                           boolean manager,
                           JobRankSimple rank,
                           int xp,
                           boolean finishedInduction) {
}
