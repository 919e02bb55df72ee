/*
 * Chooses one daily join reward for a given day streak, or none.
 */
package com.sydalix.core.dailyjoin;

import java.util.Optional;

public interface DailyJoinRewardSession {
    Optional<DailyJoinReward> getRandomJoinReward(int dayStreak);
}
