/*
 * Repository of CorePlayer entries with Integer keys, backed by PlayerDatabase, with lookups by
 * account UUID, in-game name, job, university house and IP address. The UUID lookup uses the index
 * built from getIndexFunction, while the other finders test predicates against the stored players.
 */
package com.sydalix.core.player;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositoryUpdatePolicy;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Function;

public class PlayerRepository extends Repository<CorePlayer, Integer> {

    @Service
    private PlayerDatabase playerDatabase;

    @Override
    protected RepositoryDatasource<CorePlayer, Integer> getDatasource() {
        return playerDatabase;
    }

    @Override
    protected RepositoryUpdatePolicy updatePolicy() {
        return RepositoryUpdatePolicy.UPDATE_NOT_ALLOWED;
    }

    @Override
    protected Function<CorePlayer, Object> getIndexFunction() {
        // The account UUID is the index key, which findPlayerByAccountUuid depends on.
        return CorePlayer::getAccountUuid;
    }

    public Optional<CorePlayer> findPlayerByAccountUuid(UUID accountUuid) {
        return findByIndexKeyIfExists(accountUuid);
    }

    public Optional<CorePlayer> findPlayerByIgn(String ign) {
        // Matching ignores case, so "Steve" and "steve" find the same player.
        return findSingleByPredicates(p -> p.getIgn().equalsIgnoreCase(ign));
    }

    public List<CorePlayer> findPlayersInJob(int jobId) {
        // The null check comes before the comparison because unboxing a null Integer job ID would
        // throw; players without a job are simply skipped. The university-house finder below
        // guards the same way.
        return findListByPredicates(p -> p.getJobId() != null && p.getJobId() == jobId);
    }

    public List<CorePlayer> findPlayersInUniversityHouse(int universityHouseId) {
        return findListByPredicates(p -> p.getUniversityHouseId() != null && p.getUniversityHouseId() == universityHouseId);
    }

    public List<CorePlayer> findPlayersWithIpAddress(String ipAddress) {
        return findListByPredicates(p -> p.getIpAddress().equals(ipAddress));
    }
}
