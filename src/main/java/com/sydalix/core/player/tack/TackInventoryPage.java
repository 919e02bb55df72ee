/*
 * Concrete page type for tack inventory rows. Sort order and filter are typed as Object, and the
 * constructor only passes its arguments on to the base page.
 */
package com.sydalix.core.player.tack;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;

import java.util.List;

public class TackInventoryPage extends Page<TackInventoryPageItem, Object, Object> {
    public TackInventoryPage(List<TackInventoryPageItem> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortOrder, Object filterObject) {
        super(items, pageNumber, totalPages, sortDirection, sortOrder, filterObject);
    }
}
