/*
 * Holds one record that a player completed an achievement. The player id and achievement
 * identifier make up the key that the repository looks entries up by, and the completion time is
 * stored beside it as a long.
 */
package com.sydalix.core.player.achievement.log;

import com.sydalix.base.repository.RepositoryEntity;

public class PlayerAchievementLog implements RepositoryEntity<PlayerAchievementLogKey> {

    private final PlayerAchievementLogKey key;
    private final long completeTime;

    public PlayerAchievementLog(int playerId, String achievementIdentifier, long completeTime) {
        // The key is built once here, and both the player and achievement getters read through it,
        // so they always agree with the key.
        this.key = new PlayerAchievementLogKey(playerId, achievementIdentifier);
        this.completeTime = completeTime;
    }

    @Override
    public PlayerAchievementLogKey getKey() {
        return key;
    }

    public int getPlayerId() {
        return getKey().playerId();
    }

    public String getAchievementIdentifier() {
        return getKey().achievementIdentifier();
    }

    public long getCompleteTime() {
        return completeTime;
    }

}
