/*
 * Page of sale history rows. Sort order and filter are plain Object, because sale paging uses
 * neither.
 */
package com.sydalix.core.horse.sale.log;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;

import java.util.List;

public class HorseSalePage extends Page<HorseSaleInfo, Object, Object> {

    public HorseSalePage(List<HorseSaleInfo> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortOrder, Object filterObject) {
        super(items, pageNumber, totalPages, sortDirection, sortOrder, filterObject);
    }



}
