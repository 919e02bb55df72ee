/*
 * Adds friend-specific queries on top of the repository base, backed by the injected friend
 * database. Because keys are directed, lookups between two players must check both orders.
 */
package com.sydalix.core.player.friend;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;
import com.sydalix.common.util.ListUtils;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

public class PlayerFriendRepository extends Repository<PlayerFriend, PlayerFriendKey> {

    @Service
    private PlayerFriendDatabase playerFriendDatabase;

    @Override
    protected RepositoryDatasource<PlayerFriend, PlayerFriendKey> getDatasource() {
        return this.playerFriendDatabase;
    }

    /**
     * Tries the given order first, then the reverse, and returns the first hit; e.g. a request
     * from 5 to 9 is stored as (5, 9), so a call with (9, 5) misses once and finds it on the
     * second lookup.
     */
    public Optional<PlayerFriend> findFriendRecordForTwoPlayers(int player1Id, int player2Id) {

        var playerFriend = findByKeyIfExists(new PlayerFriendKey(player1Id, player2Id));
        if (playerFriend.isPresent()) return playerFriend;

        return findByKeyIfExists(new PlayerFriendKey(player2Id, player1Id));
    }

    public List<PlayerFriend> findAllFriendRecordsWithPlayer(int playerId) {

        var sourceRecords = findListByPredicates(f -> f.getSourcePlayerId() == playerId);
        var targetRecords = findListByPredicates(f -> f.getTargetPlayerId() == playerId);

        return ListUtils.concatDistinct(sourceRecords, targetRecords);
    }

    /**
     * Pending only: the player must be the target and the record not yet accepted.
     */
    public List<PlayerFriend> findIncomingRequestsForPlayer(int playerId) {
        return findListByPredicates(
                f -> f.getTargetPlayerId() == playerId,
                Predicate.not(PlayerFriend::isAccepted));
    }
}
