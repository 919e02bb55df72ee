/*
 * A page of job member rows with no sort or filter type of its own. It passes every field straight
 * to the generic page base.
 */
package com.sydalix.mod.job;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;

import java.util.List;

public final class JobScreenPage extends Page<JobMemberInfo, Object, Object> {

    public JobScreenPage(List<JobMemberInfo> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortOrder, Object filterObject) {
        super(items, pageNumber, totalPages, sortDirection, sortOrder, filterObject);
    }
}
