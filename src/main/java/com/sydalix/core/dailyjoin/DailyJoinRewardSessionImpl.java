/*
 * Picks a random reward for a day streak and falls back to the streak-0 rewards when none match
 * exactly.
 */
package com.sydalix.core.dailyjoin;

import com.sydalix.cdi.Service;
import com.sydalix.common.util.ListUtils;

import java.util.List;
import java.util.Optional;

public class DailyJoinRewardSessionImpl implements DailyJoinRewardSession {

    @Service
    private DailyJoinRewardRepository dailyJoinRewardRepository;

    @Override
    public Optional<DailyJoinReward> getRandomJoinReward(int dayStreak) {
        List<DailyJoinReward> allRewards = dailyJoinRewardRepository.findForDayStreak(dayStreak);

        // Example: with rewards for streaks 0 and 7, a streak of 3 finds nothing and draws from
        // the streak-0 list; the Optional is empty only when both lists are empty.
        if (allRewards.isEmpty()) {
            allRewards = dailyJoinRewardRepository.findForAnyDayStreak();

            if (allRewards.isEmpty()) return Optional.empty();
        }

        DailyJoinReward random = ListUtils.getRandomItem(allRewards);
        return Optional.of(random);
    }
}
