/*
 * Binds the generic Page to ranked leaderboard entries, using plain Object for the sort and filter
 * types, which this page type never uses.
 */
package com.sydalix.core.leaderboard;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;

import java.util.List;

public class LeaderboardPage extends Page<LeaderboardEntryInfo, Object, Object> {
    public LeaderboardPage(List<LeaderboardEntryInfo> items, int page, int totalPages, SortDirection sortDirection, Object sortedBy, Object filter) {
        super(items, page, totalPages, sortDirection, sortedBy, filter);
    }
}
