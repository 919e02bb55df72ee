/*
 * Runs each job work's Groovy check script against a horse and turns the reported statuses into
 * check results, flagged ones first. A script reports through a status closure passed in as a
 * variable. Work whose script fails or sets no message is left out. retrieveJobsWorkWithWork runs
 * these checks for every stored job and keeps those with at least one result, so every script runs
 * on each call.
 */
package com.sydalix.core.horse.jobwork;

import com.sydalix.cdi.Service;
import com.sydalix.core.config.APIConfigDtoImpl;
import com.sydalix.core.global.APIGlobalDtoImpl;
import com.sydalix.core.horse.APIHorseDtoImpl;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.job.Job;
import com.sydalix.core.job.JobRepository;
import com.sydalix.core.job.JobSimple;
import com.sydalix.core.job.JobTransformer;
import com.sydalix.core.job.JobWork;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.executor.GroovyStandardScriptExecutor;
import com.sydalix.logging.Log;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class HorseJobWorkSessionImpl implements HorseJobWorkSession {

    @Service
    private JobRepository jobRepository;

    @Service
    private JobTransformer jobTransformer;

    @Override
    public List<JobSimple> retrieveJobsWorkWithWork(EQHorse horse) {
        // Predicate.not keeps a job only when at least one of its work checks produced a message.
        return jobRepository.streamAll()
                .filter(Predicate.not(j -> retrieveWorkNeededForJobOnHorse(horse, j).isEmpty()))
                .map(jobTransformer::toSimple)
                .toList();
    }

    @Override
    public List<JobWorkCheckInfo> retrieveWorkNeededForJobOnHorse(EQHorse horse, Job job) {
        // Flagged results come first. The sort is stable on this ordered stream, so entries with
        // equal flags keep the job's work order.
        return job.getWork()
                .stream()
                .map(w -> {
                    JobWorkStatus r = executeWorkCheckScript(horse, w);

                    // Work is dropped when its script failed (null status) or never set a message.
                    return r == null || r.getMessage() == null ? null : new JobWorkCheckInfo(
                            w.getId(),
                            w.getName(),
                            w.getDescription(),
                            r.getMessage(),
                            r.getColor(),
                            r.isFlagged()
                    );
                })
                .filter(Objects::nonNull)
                .sorted(Comparator.comparing(JobWorkCheckInfo::flagged).reversed())
                .toList();
    }

    private JobWorkStatus executeWorkCheckScript(EQHorse horse, JobWork work) {
        var dto = new APIHorseDtoImpl(horse);

        try {
            // A fresh status function for each run keeps one work's message, color or flag from
            // carrying into the next.
            JobWorkStatusFunction statusFunction = new JobWorkStatusFunction();

            GroovyStandardScriptExecutor.start(work.getCheckScript())
                    .withHorse(dto)
                    .withGlobal(new APIGlobalDtoImpl())
                    .withConfig(new APIConfigDtoImpl())
                    .withVariable("status", statusFunction)
                    .execute();

            // If the script never called status, this returns the defaults: no message, no color,
            // not flagged.
            return statusFunction.getStatus();
        } catch (GroovyException ex) {
            // A GroovyException is logged and turned into null, which drops only this work. Other
            // exceptions propagate to the caller.
            log.error(String.format("Error executing script for job work %s", work.getName()), ex);
            return null;
        }
    }

    private static final Log log = Log.getLogger(HorseJobWorkSessionImpl.class.getName());
}
