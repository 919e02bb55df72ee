/*
 * Builds paged inventory listings. The player's inventory entries are flattened into
 * PlayerInventoryListItem records and passed to the Pagination base. This class configures that
 * base through the overridden hooks for page size, filtering, ordering and page construction.
 */
package com.sydalix.mod.player.inventory;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.inventory.PlayerInventoryItemEntry;

import java.util.Comparator;
import java.util.List;

public class ModPlayerInventoryPageServiceImpl extends Pagination<PlayerInventoryListItem, PlayerInventoryPage, Object, Object> implements ModPlayerInventoryPageService {
    private static final int MAXIMUM_PER_PAGE = 10;

    @Override
    public PlayerInventoryPage retrievePage(ECPlayer player, int pageNumber) {
        List<PlayerInventoryItemEntry<?>> inventoryItems = player.getInventory().getItems();
        List<PlayerInventoryListItem> items = inventoryItems.stream().map(this::buildListItem).toList();

        // The sort direction is always ascending, and both the sort and filter objects are null;
        // the hooks below ignore those objects.
        return this.paginate(items, pageNumber, SortDirection.ASCENDING, null, null);
    }

    private PlayerInventoryListItem buildListItem(PlayerInventoryItemEntry<?> playerInventoryItemEntry) {
        // The item's type, id, name and description are copied from the entry's item, and the
        // quantity comes from the entry itself.
        return new PlayerInventoryListItem(playerInventoryItemEntry.getItem().getTypeDiscriminator(), playerInventoryItemEntry.getItem().getId(), playerInventoryItemEntry.getItem().getName(), playerInventoryItemEntry.getItem().getDescription(), playerInventoryItemEntry.getQuantity());
    }

    @Override
    protected int getMaximumPerPage() {
        return MAXIMUM_PER_PAGE;
    }

    @Override
    protected boolean filter(PlayerInventoryListItem item, Object filterObject) {
        // Every item is kept, whatever the filter object is.
        return true;
    }

    @Override
    protected Comparator<PlayerInventoryListItem> compare(Object sortOrderObject) {
        // Items are ordered by name alone and the sort order object is ignored. A null item name
        // would make this comparator throw NullPointerException.
        return Comparator.comparing(PlayerInventoryListItem::itemName);
    }

    @Override
    protected PlayerInventoryPage buildPage(List<PlayerInventoryListItem> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortObject, Object filterObject) {
        return new PlayerInventoryPage(items, pageNumber, totalPages, sortDirection, sortObject, filterObject);
    }
}
