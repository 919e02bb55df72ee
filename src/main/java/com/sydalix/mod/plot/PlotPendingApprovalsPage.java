/*
 * A Page of pending plot approvals. Its sort-order and filter types are left as Object, and the
 * constructor passes every argument straight to Page.
 */
package com.sydalix.mod.plot;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.plot.approval.PlotPendingApprovalInfo;

import java.util.List;

public class PlotPendingApprovalsPage extends Page<PlotPendingApprovalInfo, Object, Object> {

    public PlotPendingApprovalsPage(List<PlotPendingApprovalInfo> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortOrder, Object filterObject) {
        super(items, pageNumber, totalPages, sortDirection, sortOrder, filterObject);
    }

}
