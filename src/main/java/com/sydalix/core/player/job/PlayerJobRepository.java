/*
 * Repository of player job memberships backed by the injected PlayerJobDatabase, adding lookups by
 * the composite key and by player.
 */
package com.sydalix.core.player.job;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.Optional;

public class PlayerJobRepository extends Repository<PlayerJob, PlayerJobKey> {

    @Service
    private PlayerJobDatabase playerJobDatabase;

    @Override
    protected RepositoryDatasource<PlayerJob, PlayerJobKey> getDatasource() {
        return playerJobDatabase;
    }

    public Optional<PlayerJob> findXpByPlayerAndJob(final int playerId, final int jobId) {
        // Returns the whole membership record for the key, not only its XP, and is empty when none
        // exists.
        return findByKeyIfExists(new PlayerJobKey(playerId, jobId));
    }

    public List<PlayerJob> findByPlayer(final int playerId) {
        // Filters by player id alone, returning one entry per stored job row for that player.
        return findListByPredicates(j -> j.getPlayerId() == playerId);
    }

}
