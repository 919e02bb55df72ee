/*
 * Finds the jobs that have pending work on a horse, and the work check results for one job.
 */
package com.sydalix.core.horse.jobwork;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.job.Job;
import com.sydalix.core.job.JobSimple;

import java.util.List;

public interface HorseJobWorkSession {
    List<JobSimple> retrieveJobsWorkWithWork(EQHorse horse);

    List<JobWorkCheckInfo> retrieveWorkNeededForJobOnHorse(EQHorse horse, Job job);
}
