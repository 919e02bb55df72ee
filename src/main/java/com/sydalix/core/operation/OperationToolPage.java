/*
 * A page of OperationToolItemInfo entries that passes items, page number, total pages and sort
 * direction straight to Page; the sort order and the filter are plain Objects.
 */
package com.sydalix.core.operation;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;

import java.util.List;

public final class OperationToolPage extends Page<OperationToolItemInfo, Object, Object> {

    public OperationToolPage(List<OperationToolItemInfo> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortOrder, Object filterObject) {
        super(items, pageNumber, totalPages, sortDirection, sortOrder, filterObject);
    }
}
