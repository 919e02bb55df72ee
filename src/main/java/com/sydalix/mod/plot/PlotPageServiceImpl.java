/*
 * Pages a player's plots for listing. It fetches them from PlotSession and hands them to the
 * inherited paginate with ascending direction and null sort and filter objects. The hooks below
 * keep every item, order by plot id and wrap the result in a PlotPage.
 */
package com.sydalix.mod.plot;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.plot.PlotInfo;
import com.sydalix.core.plot.PlotSession;

import java.util.Comparator;
import java.util.List;

public class PlotPageServiceImpl extends Pagination<PlotInfo, PlotPage, Object, Object> implements PlotPageService {

    @Service
    private PlotSession plotSession;
    /**
     * This page size reaches Pagination through getMaximumPerPage.
     */
    private static final int MAXIMUM_PER_PAGE = 12;

    @Override
    public PlotPage retrievePlotPageForPlayer(ECPlayer player, int pageNumber) {
        List<PlotInfo> plots = plotSession.retrievePlotsForPlayersList(player);
        return paginate(plots, pageNumber, SortDirection.ASCENDING, null, null);
    }


    @Override
    protected int getMaximumPerPage() {
        return MAXIMUM_PER_PAGE;
    }

    @Override
    protected boolean filter(PlotInfo item, Object filterObject) {
        return true;
    }

    @Override
    protected Comparator<PlotInfo> compare(Object sortOrderObject) {
        // The sort-order argument is ignored; plots are always ordered by id.
        return Comparator.comparingInt(PlotInfo::id);
    }

    @Override
    protected PlotPage buildPage(List<PlotInfo> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortObject, Object filterObject) {
        return new PlotPage(items, pageNumber, totalPages, sortDirection, sortObject, filterObject);
    }

}
