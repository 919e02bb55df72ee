/*
 * Loads the scheduled tasks into their repository when this subsystem's onLoad runs.
 */
package com.sydalix.core.scheduletask;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class ScheduleTaskSystem implements SubSystem {

    @Service
    private ScheduleTaskLoadService scheduleTaskLoadService;

    @Override
    public void onLoad() {
        scheduleTaskLoadService.loadData();
    }
}
