package com.sydalix.core.club.rank;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

/**
 * Club ranks repository that uses a club rank datasource.
 */
public class ClubRankRepository extends Repository<ClubRank, Integer> {

    @Service
    private ClubRankDatabase clubRankDatabase;

    @Override
    protected RepositoryDatasource<ClubRank, Integer> getDatasource() {
        return clubRankDatabase;
    }

    /**
     * Ranks are indexed by club ID, which is what findListByIndexKey in findClubRanksByClub looks
     * up.
     */
    @Override
    protected Function<ClubRank, Object> getIndexFunction() {
        return ClubRank::getClubId;
    }

    /**
     * Finds all the club ranks for the given club.
     * @param clubId The ID of the club.
     * @return A list of club ranks for the club.
     */
    public List<ClubRank> findClubRanksByClub(int clubId) {
        return findListByIndexKey(clubId);
    }

    /**
     * Finds the default rank for the given club.
     * @param clubId The ID of the club.
     * @return The rank if found, otherwise an {@link Optional#empty()}.
     */
    public Optional<ClubRank> findDefaultRankByClub(int clubId) {
        RepositorySearchQuery<ClubRank> query = createSearchQuery();
        query.filter(cr -> cr.getClubId() == clubId);
        query.filter(ClubRank::isDefaultRank);
        return query.single();
    }

}
