/*
 * One page of player search results, built entirely by the generic page base; the search request
 * rides along as the filter object, and the sort order is untyped.
 */
package com.sydalix.mod.player.search;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;

import java.util.List;

public final class PlayerSearchPage extends Page<PlayerSearchItem, Object, PlayerSearchRequest> {
    public PlayerSearchPage(List<PlayerSearchItem> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortOrder, PlayerSearchRequest filterObject) {
        super(items, pageNumber, totalPages, sortDirection, sortOrder, filterObject);
    }
}
