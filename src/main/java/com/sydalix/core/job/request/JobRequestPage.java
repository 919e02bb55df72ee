/*
 * Page of job request views, fixing the item type of the generic page and leaving its sort and
 * filter objects typed as Object.
 */
package com.sydalix.core.job.request;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;

import java.util.List;

public class JobRequestPage extends Page<JobRequestInfo, Object, Object> {

    public JobRequestPage(List<JobRequestInfo> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortOrder, Object filterObject) {
        super(items, pageNumber, totalPages, sortDirection, sortOrder, filterObject);
    }

}
