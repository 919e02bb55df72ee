/*
 * Pages a player's pending plot approvals. The list comes from PlotApprovalSession and goes
 * through the inherited paginate with ascending direction and null sort and filter objects. The
 * hooks below set the page size at ten, keep every item, order by approvalGiven and wrap the
 * result in a PlotPendingApprovalsPage.
 */
package com.sydalix.mod.plot;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.plot.approval.PlotApprovalSession;
import com.sydalix.core.plot.approval.PlotPendingApprovalInfo;

import java.util.Comparator;
import java.util.List;

public class PlotPendingApprovalsPageServiceImpl extends Pagination<PlotPendingApprovalInfo, PlotPendingApprovalsPage, Object, Object> implements PlotPendingApprovalsPageService {

    @Service
    private PlotApprovalSession plotApprovalSession;
    /**
     * This page size reaches Pagination through getMaximumPerPage.
     */
    private static final int MAXIMUM_PER_PAGE = 10;

    @Override
    public PlotPendingApprovalsPage retrieveApprovalsPage(ECPlayer player, int pageNumber) {
        List<PlotPendingApprovalInfo> approvals = plotApprovalSession.getPendingApprovalsForPlayer(player);
        return paginate(approvals, pageNumber, SortDirection.ASCENDING, null, null);
    }


    @Override
    protected int getMaximumPerPage() {
        return MAXIMUM_PER_PAGE;
    }

    @Override
    protected boolean filter(PlotPendingApprovalInfo item, Object filterObject) {
        return true;
    }

    @Override
    protected Comparator<PlotPendingApprovalInfo> compare(Object sortOrderObject) {
        // The argument is ignored and the natural order of approvalGiven is used.
        // Comparator.comparing needs that value to be Comparable, and a null value throws during
        // the sort.
        return Comparator.comparing(PlotPendingApprovalInfo::approvalGiven);
    }

    @Override
    protected PlotPendingApprovalsPage buildPage(List<PlotPendingApprovalInfo> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortObject, Object filterObject) {
        return new PlotPendingApprovalsPage(items, pageNumber, totalPages, sortDirection, sortObject, filterObject);
    }

}
