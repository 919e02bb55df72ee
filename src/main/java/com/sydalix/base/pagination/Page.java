/*
 * Holds one page of results with its number, the total page count and the sort and filter settings
 * that produced it.
 */
package com.sydalix.base.pagination;

import java.util.List;

/**
 * T is the item type, S the sort-order key and F the filter object, matching Pagination's
 * parameters.
 */
public abstract class Page<T, S, F> {

    private final List<T> items;
    /**
     * One-based; Pagination clamps it to totalPages, so it may differ from the number requested.
     */
    private final int pageNumber;
    private final int totalPages;
    private final SortDirection sortDirection;
    private final S sortOrder;
    private final F filterObject;

    protected Page(List<T> items,
                   int pageNumber,
                   int totalPages,
                   SortDirection sortDirection,
                   S sortOrder,
                   F filterObject
    ) {
        this.items = items;
        this.pageNumber = pageNumber;
        this.totalPages = totalPages;
        this.sortDirection = sortDirection;
        this.sortOrder = sortOrder;
        this.filterObject = filterObject;
    }

    public List<T> getItems() {
        return items;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public SortDirection getSortDirection() {
        return sortDirection;
    }

    public S getSortOrder() {
        return sortOrder;
    }

    public F getFilterObject() {
        return filterObject;
    }
}
