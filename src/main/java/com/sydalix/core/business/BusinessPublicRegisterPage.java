/*
 * Page type for the public business register, holding BusinessRegisterItem entries, an untyped
 * sort order, and a String filter that carries the search terms.
 */
package com.sydalix.core.business;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;

import java.util.List;

public class BusinessPublicRegisterPage extends Page<BusinessRegisterItem, Object, String> {

    public BusinessPublicRegisterPage(List<BusinessRegisterItem> items, int pageNumber, int totalPages,
                                      SortDirection sortDirection, Object sortOrder, String filterObject) {
        super(items, pageNumber, totalPages, sortDirection, sortOrder, filterObject);
    }
}
