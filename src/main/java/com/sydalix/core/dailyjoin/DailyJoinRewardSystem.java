/*
 * Subsystem hook that loads the daily join reward data in onLoad by delegating to the load
 * service.
 */
package com.sydalix.core.dailyjoin;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class DailyJoinRewardSystem implements SubSystem {
    @Service
    private DailyJoinRewardLoadService dailyJoinRewardLoadService;

    @Override
    public void onLoad() {
        dailyJoinRewardLoadService.loadData();
    }
}
