/*
 * Answers rank lookups from the ranks held in RankRepository and throws IllegalArgumentException
 * when no ranks are loaded.
 */
package com.sydalix.core.rank;

import com.sydalix.cdi.Service;

import java.util.Comparator;
import java.util.List;

public class RankSessionImpl implements RankSession {

    @Service
    private RankRepository rankRepository;

    @Override
    public Rank getFirstRank() {
        final List<Rank> ranks = rankRepository.findAll();
        if (ranks.isEmpty()) {
            throw new IllegalArgumentException("No ranks found!");
        }
        // Takes the first rank in the order findAll returns.
        return ranks.get(0);
    }

    @Override
    public Rank getRankForXp(final int xp) {
        final List<Rank> ranks = rankRepository.findAll();
        if (ranks.isEmpty()) {
            throw new IllegalArgumentException("No ranks found!");
        }
        // Sorting by highest threshold first makes the loop return the highest rank reached. With
        // thresholds 0, 500, 2000 and xp 700, 2000 is skipped and 500 is returned; xp below every
        // threshold ends at the throw.
        ranks.sort(Comparator.comparingInt(Rank::getXpThreshold).reversed());
        for (final Rank rank : ranks) {
            if (rank.getXpThreshold() <= xp) {
                return rank;
            }
        }
        throw new IllegalArgumentException(String.format("No rank found for XP %s", xp));
    }
}
