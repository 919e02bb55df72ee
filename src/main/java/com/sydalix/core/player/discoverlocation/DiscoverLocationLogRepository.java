/*
 * Repository of discovery logs, backed by the database datasource and indexed by player id. It
 * looks up all logs of one player, or only those of a player that fall within given locations.
 */
package com.sydalix.core.player.discoverlocation;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.function.Function;

public class DiscoverLocationLogRepository
        extends Repository<DiscoverLocationLog, DiscoverLocationLogKey>
{
    @Service
    private DiscoverLocationLogDatabase discoverLocationLogDatabase;

    @Override
    protected RepositoryDatasource<DiscoverLocationLog, DiscoverLocationLogKey> getDatasource() {
        return discoverLocationLogDatabase;
    }

    /**
     * Indexing by player id is what findByPlayer relies on, and many logs can share one player,
     * hence the list lookup.
     */
    @Override
    protected Function<DiscoverLocationLog, Object> getIndexFunction() {
        return DiscoverLocationLog::getPlayerId;
    }

    /**
     * A log must pass both filters, so an empty locationIds list yields no logs. The contains
     * check compares the boxed location ids by equals.
     */
    public List<DiscoverLocationLog> findLogsForByPlayerForLocations(int playerId, List<Integer> locationIds) {
        RepositorySearchQuery<DiscoverLocationLog> searchQuery = createSearchQuery();
        searchQuery.filter(dll -> dll.getPlayerId() == playerId);
        searchQuery.filter(dll -> locationIds.contains(dll.getLocationId()));
        return searchQuery.many();
    }

    public List<DiscoverLocationLog> findByPlayer(int playerId) {
        return findListByIndexKey(playerId);
    }
}
