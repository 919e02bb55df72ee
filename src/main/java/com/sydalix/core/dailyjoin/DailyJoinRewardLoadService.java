package com.sydalix.core.dailyjoin;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

/**
 * Daily Join Reward Loader for SydaLix
 * Loads reward data for the plugin
 */
public class DailyJoinRewardLoadService implements DataLoader {

    @Service
    private DailyJoinRewardRepository dailyJoinRewardRepository;

    @Override
    public void loadData() {
        // Replaces the repository contents from the database.
        dailyJoinRewardRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.DAILY_JOIN_REWARDS;
    }
}
