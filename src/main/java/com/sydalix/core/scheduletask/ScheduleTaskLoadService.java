/*
 * Loads all scheduled tasks into their repository when the data load for the SCHEDULE_TASK module
 * runs.
 */
package com.sydalix.core.scheduletask;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class ScheduleTaskLoadService implements DataLoader {

    @Service
    private ScheduleTaskRepository scheduleTaskRepository;

    @Override
    public void loadData() {
        scheduleTaskRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.SCHEDULE_TASK;
    }
}
