/*
 * Repository of player-degree records keyed by the composite key. A secondary index on player id
 * lets all of one player's degrees be listed without knowing their degree ids, and the database
 * class supplies the rows.
 */
package com.sydalix.core.player.university.degree;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public class UniversityDegreePlayerRepository extends Repository<UniversityDegreePlayer, UniversityDegreePlayerKey> {

    @Service
    private UniversityDegreePlayerDatabase universityDegreePlayerDatabase;

    @Override
    protected RepositoryDatasource<UniversityDegreePlayer, UniversityDegreePlayerKey> getDatasource() {
        return universityDegreePlayerDatabase;
    }

    @Override
    protected Function<UniversityDegreePlayer, Object> getIndexFunction() {
        // Index key read by findAllByPlayer, where the player id is boxed to Integer to match it.
        return UniversityDegreePlayer::getPlayerId;
    }

    public Optional<UniversityDegreePlayer> findByPlayerAndDegree(int playerId, int degreeId) {
        return findByKeyIfExists(new UniversityDegreePlayerKey(playerId, degreeId));
    }

    public List<UniversityDegreePlayer> findAllByPlayer(int playerId) {
        return findListByIndexKey(playerId);
    }
}
