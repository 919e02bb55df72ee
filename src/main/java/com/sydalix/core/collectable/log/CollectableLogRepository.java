/*
 * Repository of collectable log entries built on the generic Repository base. The base is fed by
 * CollectableLogDatabase through getDatasource and indexes entries by player id. Both single-entry
 * lookups filter by player and collectable and differ only in the direction of the timestamp sort,
 * giving the newest or the oldest entry. Of the list lookups, one scans with predicates and the
 * other uses the player index.
 */
package com.sydalix.core.collectable.log;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.ToLongFunction;

public class CollectableLogRepository extends Repository<CollectableLog, Integer> {

    /**
     * Filled by the Service injection. It is null until then, and getDatasource hands out whatever
     * it holds.
     */
    @Service
    private CollectableLogDatabase collectableLogDatabase;

    @Override
    protected RepositoryDatasource<CollectableLog, Integer> getDatasource() {
        return this.collectableLogDatabase;
    }

    /**
     * The player id is the index key that findListByIndexKey in findLogsByPlayer looks up, so
     * changing this function changes what that lookup matches.
     */
    @Override
    protected Function<CollectableLog, Object> getIndexFunction() {
        return CollectableLog::getPlayerId;
    }

    /**
     * Sorts the matches by timestamp in descending order before single(), so the result depends on
     * that order. For example, entries stamped 100 and 200 are ordered 200, 100.
     */
    public Optional<CollectableLog> findMostRecentLogForPlayerAndCollectable(int playerId, int collectableId) {
        RepositorySearchQuery<CollectableLog> searchQuery = createSearchQuery();
        searchQuery.mappedEquals(CollectableLog::getPlayerId, playerId);
        searchQuery.mappedEquals(CollectableLog::getCollectableId, collectableId);
        searchQuery.sortReverse((ToLongFunction<CollectableLog>) CollectableLog::getTimeStamp);
        return searchQuery.single();
    }

    /**
     * Same filters as the newest-entry lookup, but sorted ascending, so entries stamped 100 and
     * 200 are ordered 100, 200.
     */
    public Optional<CollectableLog> findFirstLogForPlayerAndCollectable(int playerId, int collectableId) {
        RepositorySearchQuery<CollectableLog> searchQuery = createSearchQuery();
        searchQuery.mappedEquals(CollectableLog::getPlayerId, playerId);
        searchQuery.mappedEquals(CollectableLog::getCollectableId, collectableId);
        searchQuery.sort((ToLongFunction<CollectableLog>) CollectableLog::getTimeStamp);
        return searchQuery.single();
    }

    /**
     * An entry is kept only when both predicates hold. This goes through findListByPredicates
     * rather than the player index.
     */
    public List<CollectableLog> findLogsByPlayerAndCollectable(int playerId, int collectableId) {
        return findListByPredicates(
                log -> log.getPlayerId() == playerId,
                log -> log.getCollectableId() == collectableId
        );
    }

    public List<CollectableLog> findLogsByPlayer(int playerId) {
        return findListByIndexKey(playerId);
    }
}
