/*
 * Defines a scheduled script task keyed by its string identifier, pairing a DaysOfWeek value with
 * the script text and the last run time. Calling setLastRunTime and then save records a run
 * through the schedule task repository.
 */
package com.sydalix.core.scheduletask;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;
import com.sydalix.common.DaysOfWeek;

import java.util.Date;
import java.util.Objects;

/**
 * A script run once on each of its days of the week. Only the last run time changes.
 */
public class ScheduleTask implements RepositoryEntity<String> {

    private final String identifier;

    private final DaysOfWeek daysOfWeek;

    private final String script;

    /**
     * java.util.Date is mutable and is stored here by reference, so changing the Date object
     * passed in also changes this task's recorded time.
     */
    private Date lastRunTime;

    public ScheduleTask(final String identifier,
                        final DaysOfWeek daysOfWeek,
                        final String script,
                        final Date lastRunTime) {
        this.identifier = identifier;
        this.daysOfWeek = daysOfWeek;
        this.script = script;
        this.lastRunTime = lastRunTime;
    }

    @Override
    public String getKey() {
        // Delegates to getIdentifier, so the key and equality share the same string.
        return getIdentifier();
    }

    public String getIdentifier() {
        return identifier;
    }

    public DaysOfWeek getDaysOfWeek() {
        return daysOfWeek;
    }

    public String getScript() {
        return script;
    }

    public Date getLastRunTime() {
        return lastRunTime;
    }

    public void setLastRunTime(final Date lastRunTime) {
        this.lastRunTime = lastRunTime;
    }

    @Override
    public void save() {
        // Looks up ScheduleTaskRepository through Services on each call and updates it with this
        // task.
        Services.getService(ScheduleTaskRepository.class).update(this);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ScheduleTask that = (ScheduleTask) o;
        return Objects.equals(identifier, that.identifier);
    }

    @Override
    public int hashCode() {
        return Objects.hash(identifier);
    }
}
