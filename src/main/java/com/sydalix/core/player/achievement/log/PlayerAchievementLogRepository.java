/*
 * Repository of achievement log entries backed by PlayerAchievementLogDatabase, which is injected
 * through the Service annotation and handed to the base class by getDatasource. Entries are
 * indexed by player id, which findByPlayer uses, while findByPlayerAndAchievement looks up by the
 * full key.
 */
package com.sydalix.core.player.achievement.log;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public class PlayerAchievementLogRepository extends Repository<PlayerAchievementLog, PlayerAchievementLogKey> {

    @Service
    private PlayerAchievementLogDatabase playerAchievementLogDatabase;

    @Override
    protected RepositoryDatasource<PlayerAchievementLog, PlayerAchievementLogKey> getDatasource() {
        return playerAchievementLogDatabase;
    }

    /**
     * Indexes entries by player id, so findByPlayer can pass a bare int as the index key.
     */
    @Override
    protected Function<PlayerAchievementLog, Object> getIndexFunction() {
        return PlayerAchievementLog::getPlayerId;
    }

    /**
     * Empty when the player has not completed that achievement.
     */
    public Optional<PlayerAchievementLog> findByPlayerAndAchievement(int playerId, String achievementIdentifier) {
        return findByKeyIfExists(new PlayerAchievementLogKey(playerId, achievementIdentifier));
    }

    public List<PlayerAchievementLog> findByPlayer(int playerId) {
        return findListByIndexKey(playerId);
    }

}
