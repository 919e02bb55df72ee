/*
 * Specialises the generic Page for a player's provision items; it has no typed sort or filter
 * criteria, so both are Object. The constructor forwards every argument unchanged to the base, and
 * ProvisionInventoryPageSessionImpl creates instances from its buildPage hook.
 */
package com.sydalix.mod.provision;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.player.provision.PlayerProvisionItemInfo;

import java.util.List;

public class ProvisionInventoryPage extends Page<PlayerProvisionItemInfo, Object, Object> {
    public ProvisionInventoryPage(List<PlayerProvisionItemInfo> items,
                                  int pageNumber,
                                  int totalPages,
                                  SortDirection direction,
                                  Object sortedBy,
                                  Object filteredBy) {
        super(items, pageNumber, totalPages, direction, sortedBy, filteredBy);
    }
}
