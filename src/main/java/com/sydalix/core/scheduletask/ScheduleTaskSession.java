package com.sydalix.core.scheduletask;

/**
 * Runs the scripts of scheduled tasks that are due today.
 */
public interface ScheduleTaskSession {

    /**
     * Executes all due tasks on this day that have not been run yet.
     */
    void executeDueTasks();
}
