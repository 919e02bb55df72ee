/*
 * Holds scheduled tasks keyed by identifier, backed by ScheduleTaskDatabase, and selects those
 * whose days of week include the current day.
 */
package com.sydalix.core.scheduletask;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;

public class ScheduleTaskRepository extends Repository<ScheduleTask, String> {

    @Service
    private ScheduleTaskDatabase scheduleTaskDatabase;

    @Override
    protected RepositoryDatasource<ScheduleTask, String> getDatasource() {
        return scheduleTaskDatabase;
    }

    public List<ScheduleTask> getTodayTasks() {
        // This checks only the day of the week; whether a task already ran today is filtered out
        // later by ScheduleTaskSessionImpl.
        return findListByPredicates(
                t -> t.getDaysOfWeek().isToday()
        );
    }
}
