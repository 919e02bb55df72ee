package com.sydalix.core.rank;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.cdi.Service;

import java.util.Comparator;
import java.util.Optional;

public class RankRepository extends Repository<Rank, Integer> {

    @Service
    private RankDatabase rankDatabase;

    @Override
    protected RepositoryDatasource<Rank, Integer> getDatasource() {
        return rankDatabase;
    }

    /**
     * Gets the lowest rank whose XP threshold lies above the given XP amount.
     *
     * @param xp The XP amount
     * @return The rank, if a rank with a greater XP threshold exists.
     */
    public Optional<Rank> getRankAfterXp(final int xp) {
        // Sorting by threshold, lowest first, before filtering makes the lowest qualifying
        // threshold come first. With thresholds 0, 100 and 250, xp 100 gives the rank at 250, and
        // xp 250 or more gives an empty result.
        final RepositorySearchQuery<Rank> searchQuery = createSearchQuery();
        searchQuery.sort(Comparator.comparingInt(Rank::getXpThreshold));
        searchQuery.filter(r -> r.getXpThreshold() > xp);
        return searchQuery.single();
    }
}
