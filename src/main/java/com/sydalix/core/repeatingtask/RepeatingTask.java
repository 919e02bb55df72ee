/*
 * Base class for periodic jobs. Subclasses supply a name, a body, an initial delay and a period.
 * The manager stores the scheduler handle on each task, and uses that handle to restart, stop and
 * health-check it.
 */
package com.sydalix.core.repeatingtask;

import com.sydalix.base.task.SchedulerTask;

import java.time.Duration;

public abstract class RepeatingTask {

    public abstract String name();
    public abstract void execute();
    public abstract Duration delay();
    public abstract Duration period();

    /**
     * This is checked on every scheduled tick. Returning false skips that run but keeps the
     * schedule.
     */
    public boolean shouldRun() {
        return true;
    }

    private SchedulerTask schedulerTask = null;

    final SchedulerTask getAsyncTask() {
        return schedulerTask;
    }

    final void setAsyncTask(SchedulerTask schedulerTask) {
        this.schedulerTask = schedulerTask;
    }

    /**
     * The handle is null before the first start. A completed or cancelled handle counts as
     * inactive.
     */
    final boolean isActive() {
        return schedulerTask != null && !schedulerTask.isComplete() && !schedulerTask.isCancelled();
    }

}
