/*
 * Splits the invoices a player still owes into pages, using a page size of ten and ordering them
 * by invoice time. Callers pass only the player and page number, and the filter, sort and
 * page-building hooks below feed the inherited paginate routine.
 */
package com.sydalix.mod.job.activework;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Service;
import com.sydalix.core.job.invoice.JobInvoiceInfo;
import com.sydalix.core.job.invoice.JobInvoiceSession;
import com.sydalix.core.player.ECPlayer;

import java.util.Comparator;
import java.util.List;

public class JobActiveInvoicePageServiceImpl extends Pagination<JobInvoiceInfo, JobInvoicePage, Object, Object>
        implements JobActiveInvoicePageService {

    @Service
    private JobInvoiceSession jobInvoiceSession;

    @Override
    public JobInvoicePage retrieveJobInvoicePage(final ECPlayer player, final int pageNumber) {
        // Every due invoice is kept, because filter accepts every item. The sort and filter
        // arguments are null, so only ascending order by invoice time shapes the page.
        final List<JobInvoiceInfo> invoices = jobInvoiceSession.retrievePlayersDueInvoices(player);
        return paginate(invoices, pageNumber, SortDirection.ASCENDING, null, null);
    }

    @Override
    protected int getMaximumPerPage() {
        return 10;
    }

    @Override
    protected boolean filter(final JobInvoiceInfo item, final Object filterObject) {
        return true;
    }

    @Override
    protected Comparator<JobInvoiceInfo> compare(final Object sortOrderObject) {
        // The sort object is ignored, so ordering is by invoice time in every case.
        return Comparator.comparing(JobInvoiceInfo::time);
    }

    @Override
    protected JobInvoicePage buildPage(final List<JobInvoiceInfo> items, final int pageNumber, final int totalPages,
            final SortDirection sortDirection, final Object sortObject, final Object filterObject) {
        return new JobInvoicePage(items, pageNumber, totalPages, sortDirection, sortObject, filterObject);
    }

}
