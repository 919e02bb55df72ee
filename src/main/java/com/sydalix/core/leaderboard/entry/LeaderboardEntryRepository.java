/*
 * Caches leaderboard entries loaded from LeaderboardEntryDatabase, indexed by leaderboard id, and
 * answers lookups on that cache. findByLeaderboard uses the index directly, while the time-window
 * and best-entry lookups build filtered search queries. The best entry is ranked by value in the
 * direction set on the leaderboard.
 */
package com.sydalix.core.leaderboard.entry;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.cdi.Service;
import com.sydalix.common.LeaderboardDirection;
import com.sydalix.core.leaderboard.Leaderboard;
import com.sydalix.core.player.ECPlayer;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public class LeaderboardEntryRepository extends Repository<LeaderboardEntry, Integer> {

    @Service
    private LeaderboardEntryDatabase leaderboardEntryDatabase;

    @Override
    protected RepositoryDatasource<LeaderboardEntry, Integer> getDatasource() {
        return leaderboardEntryDatabase;
    }

    @Override
    protected Function<LeaderboardEntry, Object> getIndexFunction() {
        // This is the index key findByLeaderboard relies on; changing it changes what
        // findListByIndexKey matches.
        return LeaderboardEntry::getLeaderboardId;
    }

    public List<LeaderboardEntry> findByLeaderboard(int leaderboardId) {
        return findListByIndexKey(leaderboardId);
    }

    public List<LeaderboardEntry> findByLeaderboardSince(int leaderboardId, Date time) {
        final long millis = time.getTime();

        final RepositorySearchQuery<LeaderboardEntry> query = createSearchQuery();
        query.filter(e -> e.getLeaderboardId() == leaderboardId);
        // The bound is inclusive: with time at 1,000 ms, an entry stamped 1,000 is kept and one
        // stamped 999 is dropped.
        query.filter(e -> e.getTimeStamp() >= millis);

        return query.many();
    }

    public Optional<LeaderboardEntry> findBestEntryForPlayer(Leaderboard leaderboard, ECPlayer player) {
        final RepositorySearchQuery<LeaderboardEntry> query = createSearchQuery();
        query.filter(e -> e.getLeaderboardId() == leaderboard.getId());
        query.filter(e -> e.getPlayerId() == player.getId());
        // For values 3.0 and 8.5, an ASCENDING board sorts 3.0 first and a DESCENDING board sorts
        // 8.5 first.
        query.sort(determineComparator(leaderboard));
        return query.single();
    }

    private Comparator<LeaderboardEntry> determineComparator(Leaderboard leaderboard) {
        Comparator<LeaderboardEntry> comparator = (o1, o2) -> Double.compare(o1.getValue(), o2.getValue());

        if (leaderboard.getDirection() == LeaderboardDirection.ASCENDING) {
            return comparator;
        } else if (leaderboard.getDirection() == LeaderboardDirection.DESCENDING) {
            return comparator.reversed();
        } else {
            // Any direction other than the two handled ones fails here, while
            // findBestEntryForPlayer is building its query.
            throw new IllegalArgumentException(String.format("Illegal sort order: %s", leaderboard.getDirection().name()));
        }
    }
}
