/*
 * Runs the scripts of scheduled tasks that are due today and have not yet run today. Tasks come
 * from the repository, and a task counts as run today when its last run time is zero days ago.
 * Each script that succeeds has its last run time stamped and saved, so later calls on the same
 * day skip it.
 */
package com.sydalix.core.scheduletask;

import com.sydalix.cdi.Service;
import com.sydalix.common.util.DateUtils;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.executor.GroovyStandardScriptExecutor;
import com.sydalix.logging.Log;

import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

public class ScheduleTaskSessionImpl implements ScheduleTaskSession {

    @Service
    private ScheduleTaskRepository scheduleTaskRepository;

    @Override
    public void executeDueTasks() {
        // One timestamp is taken for the whole batch before any script runs, so every task run in
        // this call records the same time.
        final Date time = new Date();
        final List<ScheduleTask> tasksForToday = getTodayTasksNotRunToday();

        for (final ScheduleTask task : tasksForToday) {
            try {
                GroovyStandardScriptExecutor.start(task.getScript())
                        .execute();

                // Record that the task has been run today.
                task.setLastRunTime(time);
                task.save();
            } catch (GroovyException ex) {
                // Only GroovyException is caught: the failing task keeps its old last run time and
                // is retried on the next call, and the loop goes on to the next task.
                log.error(String.format("Error executing scheduled task %s", task.getIdentifier()), ex);
            }
        }
    }

    private List<ScheduleTask> getTodayTasksNotRunToday() {
        final List<ScheduleTask> tasksForToday = scheduleTaskRepository.getTodayTasks();

        return tasksForToday.stream()
                .filter(Predicate.not(this::hasTaskRunToday))
                .toList();
    }

    private boolean hasTaskRunToday(final ScheduleTask task) {
        // A null last run means never run; otherwise the task ran today only when daysSince gives
        // 0.
        return task.getLastRunTime() != null && DateUtils.daysSince(task.getLastRunTime()) == 0;
    }

    private static final Log log = Log.getLogger(ScheduleTaskSessionImpl.class.getName());
}
