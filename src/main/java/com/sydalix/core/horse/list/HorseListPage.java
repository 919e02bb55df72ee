/*
 * One page of horse-list rows together with the sort order, direction, page number, total pages
 * and search text that produced it.
 */
package com.sydalix.core.horse.list;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;

import java.util.List;

public final class HorseListPage extends Page<HorseListItem, HorseListSortOrder, String> {

    public HorseListPage(
            List<HorseListItem> horseListItems,
            HorseListSortOrder sortOrder,
            SortDirection sortDirection,
            int pageNumber,
            int totalPages,
            String textSearch) {
        // The base constructor takes its arguments in a different order from this constructor, so
        // the mapping must be kept in step.
        super(horseListItems, pageNumber, totalPages, sortDirection, sortOrder, textSearch);
    }
}
