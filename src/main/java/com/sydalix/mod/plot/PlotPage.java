/*
 * A Page of PlotInfo whose sort-order and filter types are left as Object; the constructor passes
 * every argument straight to Page.
 */
package com.sydalix.mod.plot;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.plot.PlotInfo;

import java.util.List;

public class PlotPage extends Page<PlotInfo, Object, Object> {

    public PlotPage(List<PlotInfo> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortOrder, Object filterObject) {
        super(items, pageNumber, totalPages, sortDirection, sortOrder, filterObject);
    }

}
