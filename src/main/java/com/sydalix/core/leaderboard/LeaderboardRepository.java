/*
 * Caches leaderboards by integer id through the base Repository, reading them from
 * LeaderboardDatabase. It also indexes them by their string identifier and looks them up by NPC.
 */
package com.sydalix.core.leaderboard;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public class LeaderboardRepository extends Repository<Leaderboard, Integer> {

    @Service
    private LeaderboardDatabase leaderboardDatabase;

    @Override
    protected RepositoryDatasource<Leaderboard, Integer> getDatasource() {
        return leaderboardDatabase;
    }

    @Override
    protected Function<Leaderboard, Object> getIndexFunction() {
        // This index feeds findByIdentifier, so identifiers should be unique per leaderboard.
        return Leaderboard::getIdentifier;
    }

    public Optional<Leaderboard> findByIdentifier(String identifier) {
        // Returns empty when no leaderboard has this identifier.
        return findByIndexKeyIfExists(identifier);
    }

    public List<Leaderboard> findByNpc(int npcId) {
        // Matches every leaderboard whose NPC list contains this id, and yields an empty list when
        // none do.
        return findListByPredicates(l -> l.getNpcIds().contains(npcId));
    }

}
