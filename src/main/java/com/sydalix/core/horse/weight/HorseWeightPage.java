/*
 * Page of weight log entries holding the page number, page count, sort direction and Object-typed
 * sort and filter values, as built by the pagination session's buildPage.
 */
package com.sydalix.core.horse.weight;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;

import java.util.List;

public class HorseWeightPage extends Page<HorseWeightLogEntry, Object, Object> {

    public HorseWeightPage(List<HorseWeightLogEntry> items, int pageNumber, int maximumPages, SortDirection sortDirection, Object sortOrder, Object filterObject) {
        super(items, pageNumber, maximumPages, sortDirection, sortOrder, filterObject);
    }
}
