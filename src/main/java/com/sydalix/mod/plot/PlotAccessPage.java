/*
 * One page of plot access entries, built entirely by the generic page base; both the sort order
 * and the filter are untyped and carry no criteria of their own.
 */
package com.sydalix.mod.plot;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.plot.access.PlotAccessInfo;

import java.util.List;

public class PlotAccessPage extends Page<PlotAccessInfo, Object, Object> {
    public PlotAccessPage(List<PlotAccessInfo> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortOrder, Object filterObject) {
        super(items, pageNumber, totalPages, sortDirection, sortOrder, filterObject);
    }
}
