/*
 * A page of job invoices with untyped sort and filter slots. The constructor only forwards its
 * arguments to Page, so the paginator can create it through buildPage.
 */
package com.sydalix.mod.job.activework;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.job.invoice.JobInvoiceInfo;

import java.util.List;

public class JobInvoicePage extends Page<JobInvoiceInfo, Object, Object> {

    public JobInvoicePage(final List<JobInvoiceInfo> items, final int pageNumber, final int totalPages, final SortDirection sortDirection,
            final Object sortOrder, final Object filterObject) {
        super(items, pageNumber, totalPages, sortDirection, sortOrder, filterObject);
    }

}
