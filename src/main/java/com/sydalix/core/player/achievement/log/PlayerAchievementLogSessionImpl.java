/*
 * Records achievement completions through PlayerAchievementLogRepository and returns a player's
 * completions through the repository's player-id index. Only the first completion is logged: an
 * existing entry for the same player and achievement is left untouched.
 */
package com.sydalix.core.player.achievement.log;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;

import java.util.List;
import java.util.Optional;

public class PlayerAchievementLogSessionImpl implements PlayerAchievementLogSession {

    @Service
    private PlayerAchievementLogRepository playerAchievementLogRepository;

    @Override
    public void logAchievement(ECPlayer player, String achievementIdentifier) {
        Optional<PlayerAchievementLog> existing = playerAchievementLogRepository.findByPlayerAndAchievement(player.getId(), achievementIdentifier);
        // On a repeat completion the original completion time is kept, and no second entry with
        // the same key is added.
        if (existing.isPresent()) {
            return;
        }
        // The completion time is the current wall-clock time in epoch milliseconds.
        PlayerAchievementLog newLog = new PlayerAchievementLog(player.getId(), achievementIdentifier, System.currentTimeMillis());
        playerAchievementLogRepository.add(newLog);
    }

    @Override
    public List<PlayerAchievementLog> getAllPlayersLogs(ECPlayer player) {
        return playerAchievementLogRepository.findByPlayer(player.getId());
    }

}
