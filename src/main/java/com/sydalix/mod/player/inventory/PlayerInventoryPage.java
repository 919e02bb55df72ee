/*
 * Fixes the generic Page types for inventory listings, using Object for the sort and filter types,
 * and passes every constructor argument unchanged to the Page base.
 */
package com.sydalix.mod.player.inventory;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;

import java.util.List;

public final class PlayerInventoryPage extends Page<PlayerInventoryListItem, Object, Object> {
    public PlayerInventoryPage(List<PlayerInventoryListItem> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortOrder, Object filterObject) {
        super(items, pageNumber, totalPages, sortDirection, sortOrder, filterObject);
    }
}
