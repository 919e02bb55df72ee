/*
 * Pages a leaderboard's ranked entries through the shared Pagination base class. The entries come
 * from LeaderboardSession, already cut down to each player's best score since the start time. They
 * are paged ten per page with no filtering. The leaderboard's own direction is mapped to the sort
 * direction that paginate receives, while compare always orders by score ascending.
 */
package com.sydalix.core.leaderboard;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Service;

import java.util.Comparator;
import java.util.List;

public class LeaderboardPageServiceImpl extends Pagination<LeaderboardEntryInfo, LeaderboardPage, Object, Object> implements LeaderboardPageService {

    @Service
    private LeaderboardRepository leaderboardRepository;
    @Service
    private LeaderboardSession leaderboardSession;

    @Override
    public LeaderboardPage retrieveLeaderboardPage(int leaderboardId, int pageNumber) {
        final Leaderboard leaderboard = leaderboardRepository.findByKey(leaderboardId);
        final List<LeaderboardEntryInfo> entries = leaderboardSession.getLeaderboardEntries(leaderboard);
        // The sort and filter objects are null because this pagination has neither a sort key nor
        // a filter.
        return paginate(entries, pageNumber, determineSortDirection(leaderboard), null, null);
    }

    private SortDirection determineSortDirection(Leaderboard leaderboard) {
        // This switch expression has no default, so it must cover every LeaderboardDirection
        // constant, and those are exactly ASCENDING and DESCENDING.
        return switch (leaderboard.getDirection()) {
            case ASCENDING -> SortDirection.ASCENDING;
            case DESCENDING -> SortDirection.DESCENDING;
        };
    }

    @Override
    protected int getMaximumPerPage() {
        return 10;
    }

    @Override
    protected boolean filter(LeaderboardEntryInfo item, Object filterObject) {
        // Every entry passes, so the filter object is never read.
        return true;
    }

    @Override
    protected Comparator<LeaderboardEntryInfo> compare(Object sortOrderObject) {
        // This comparator is ascending by score whatever sortOrderObject holds. Any direction is
        // carried separately by the SortDirection given to paginate.
        return Comparator.comparing(LeaderboardEntryInfo::score);
    }

    @Override
    protected LeaderboardPage buildPage(List<LeaderboardEntryInfo> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortObject, Object filterObject) {
        return new LeaderboardPage(items, pageNumber, totalPages, sortDirection, sortObject, filterObject);
    }
}
