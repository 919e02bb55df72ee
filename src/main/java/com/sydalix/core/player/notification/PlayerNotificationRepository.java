package com.sydalix.core.player.notification;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.UUID;
import java.util.function.Function;

/**
 * Repository used to hold player notifications. Has an index on the notification player ID
 *
 */
public class PlayerNotificationRepository extends Repository<PlayerNotification, UUID> {

    /**
     * This is the datasource that loads and persists the notifications.
     */
    @Service
    private PlayerNotificationDatabase playerNotificationDatabase;

    @Override
    protected RepositoryDatasource<PlayerNotification, UUID> getDatasource() {
        return playerNotificationDatabase;
    }

    @Override
    protected Function<PlayerNotification, Object> getIndexFunction() {
        // Indexes notifications by player ID, which lets findByPlayer look them up without
        // scanning every entry.
        return PlayerNotification::getPlayerId;
    }

    /**
     * Retrieves all the notifications for a specific player
     *
     * @param playerId Player ID to retrieve for
     * @return List of players notifications
     */
    public List<PlayerNotification> findByPlayer(int playerId) {
        return findListByIndexKey(playerId);
    }
}
