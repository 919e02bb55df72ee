/*
 * Builds pages of a player's remaining items of one provision. It fetches them from the inventory
 * item session and passes them to the generic Pagination base. The base relies on the overridden
 * hooks for the page size, the filter, the ordering and the creation of each page object.
 */
package com.sydalix.mod.provision;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.provision.PlayerProvisionItemInfo;
import com.sydalix.core.player.provision.ProvisionInventoryItemSession;

import java.util.Comparator;
import java.util.List;

public class ProvisionInventoryPageSessionImpl
        extends Pagination<PlayerProvisionItemInfo, ProvisionInventoryPage, Object, Object>
        implements ProvisionInventoryPageSession {

    @Service
    private ProvisionInventoryItemSession provisionInventoryItemSession;

    public ProvisionInventoryPage getProvisionPage(ECPlayer player, int provisionId, int pageNumber) {
        List<PlayerProvisionItemInfo> provisions =
                provisionInventoryItemSession.retrievePlayersRemainingInventoryItems(player, provisionId);
        // Null is passed for both the sort and the filter object because compare and filter ignore
        // their arguments.
        return paginate(provisions, pageNumber, SortDirection.ASCENDING, null, null);
    }

    @Override
    protected int getMaximumPerPage() {
        // Caps each page at 12 items.
        return 12;
    }

    @Override
    protected boolean filter(PlayerProvisionItemInfo item, Object filterObject) {
        // Every item passes, so a page can show any of the remaining items.
        return true;
    }

    @Override
    protected Comparator<PlayerProvisionItemInfo> compare(Object sortOrderObject) {
        // Orders by daysUntilExpiry descending, so an item with 10 days left comes before one with
        // 2.
        return Comparator.comparing(PlayerProvisionItemInfo::daysUntilExpiry).reversed();
    }

    @Override
    protected ProvisionInventoryPage buildPage(List<PlayerProvisionItemInfo> items,
                                               int pageNumber,
                                               int totalPages,
                                               SortDirection sortDirection,
                                               Object sortObject,
                                               Object filterObject) {
        return new ProvisionInventoryPage(items, pageNumber, totalPages, sortDirection, sortObject, filterObject);
    }
}
