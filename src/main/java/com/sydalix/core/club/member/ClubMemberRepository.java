/*
 * Holds club memberships keyed by player id and indexed by club id, and stores them through
 * ClubMemberDatabase. The two finders turn these into lookups by club and by player.
 */
package com.sydalix.core.club.member;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public class ClubMemberRepository extends Repository<ClubMember, Integer> {

    @Service
    private ClubMemberDatabase clubMemberDatabase;

    @Override
    protected RepositoryDatasource<ClubMember, Integer> getDatasource() {
        return this.clubMemberDatabase;
    }

    @Override
    protected Function<ClubMember, Object> getIndexFunction() {
        // Indexing by club id lets findListByIndexKey return all the members of one club.
        return ClubMember::getClubId;
    }

    public List<ClubMember> findClubMembersByClub(int clubId) {
        return findListByIndexKey(clubId);
    }

    public Optional<ClubMember> findClubMemberByPlayer(int playerId) {
        // The key is the player id, so this returns the player's single stored membership if there
        // is one.
        return findByKeyIfExists(playerId);
    }
}
