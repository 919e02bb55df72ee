/*
 * Plugs the due-task check into the repeating task framework with a one hour delay and a six hour
 * period, and each execution calls executeDueTasks.
 */
package com.sydalix.core.scheduletask;

import com.sydalix.cdi.Service;
import com.sydalix.core.repeatingtask.RepeatingTask;

import java.time.Duration;

public class ScheduleTaskExecutor extends RepeatingTask {

    @Service
    private ScheduleTaskSession scheduleTaskSession;

    @Override
    public String name() {
        return "Schedule Tasks";
    }

    @Override
    public void execute() {
        // When this repeats on the same day, tasks that already succeeded that day are skipped and
        // failed ones are tried again.
        scheduleTaskSession.executeDueTasks();
    }

    @Override
    public Duration delay() {
        return Duration.ofHours(1);
    }

    @Override
    public Duration period() {
        return Duration.ofHours(6);
    }
}
