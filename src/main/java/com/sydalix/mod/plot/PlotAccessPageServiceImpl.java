/*
 * Pages through every access entry recorded for one plot, eight per page. All entries are fetched
 * from the access session and passed to the inherited paginate call with no filter or sort object.
 * The hooks below accept every entry, order the entries by player name and wrap the results in a
 * PlotAccessPage.
 */
package com.sydalix.mod.plot;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Service;
import com.sydalix.core.plot.access.PlotAccessInfo;
import com.sydalix.core.plot.access.PlotPlayerAccessSession;

import java.util.Comparator;
import java.util.List;

public class PlotAccessPageServiceImpl extends Pagination<PlotAccessInfo, PlotAccessPage, Object, Object> implements PlotAccessPageService {

    @Service private PlotPlayerAccessSession plotPlayerAccessSession;

    @Override
    public PlotAccessPage retrieveAccessPage(int plotId, int pageNumber) {
        List<PlotAccessInfo> items = plotPlayerAccessSession.retrieveAllAccessesForPlot(plotId);
        // Null sort and filter objects are fine here because neither hook below reads its
        // argument.
        return paginate(items, pageNumber, SortDirection.ASCENDING, null, null);
    }

    @Override protected int getMaximumPerPage() { return MAXIMUM_PER_PAGE; }

    @Override
    protected boolean filter(PlotAccessInfo item, Object filterObject) {
        return true;
    }

    @Override
    protected Comparator<PlotAccessInfo> compare(Object sortOrderObject) {
        // Case-sensitive name order, so "Bob" sorts before "alice".
        return Comparator.comparing(i -> i.player().ign());
    }

    @Override
    protected PlotAccessPage buildPage(List<PlotAccessInfo> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortObject, Object filterObject) {
        return new PlotAccessPage(items, pageNumber, totalPages, sortDirection, sortObject, filterObject);
    }

    private static final int MAXIMUM_PER_PAGE = 8;
}
