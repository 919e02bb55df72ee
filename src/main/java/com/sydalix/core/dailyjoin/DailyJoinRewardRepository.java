/*
 * Holds the loaded daily join rewards and filters them by their required day streak, with a streak
 * of 0 standing for rewards that apply to any streak.
 */
package com.sydalix.core.dailyjoin;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;

/**
 * Repository for accessing reward data
 */
public class DailyJoinRewardRepository extends Repository<DailyJoinReward, Integer> {
    @Service
    private DailyJoinRewardDatabase dailyJoinRewardDatabase;

    @Override
    protected RepositoryDatasource<DailyJoinReward, Integer> getDatasource() {
        return dailyJoinRewardDatabase;
    }

    public List<DailyJoinReward> findForDayStreak(int dayStreak) {
        return findListByPredicates(r -> r.getDayStreak() == dayStreak);
    }

    /**
     * The DAY_STREAK 0 rewards form the fallback set used when no reward matches the exact streak.
     */
    public List<DailyJoinReward> findForAnyDayStreak() {
        return findForDayStreak(0);
    }
}
