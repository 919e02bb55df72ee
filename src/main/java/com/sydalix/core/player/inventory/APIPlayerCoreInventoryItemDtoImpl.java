/*
 * Read-only view of one inventory entry. getItem wraps the entry's item in a new APIItemDtoImpl on
 * every call, and getQuantity returns the entry's quantity as a double.
 */
package com.sydalix.core.player.inventory;

import com.sydalix.api.common.APIItemDto;
import com.sydalix.api.common.APIPlayerCoreInventoryItemDto;
import com.sydalix.core.item.APIItemDtoImpl;

public class APIPlayerCoreInventoryItemDtoImpl implements APIPlayerCoreInventoryItemDto {

    private final PlayerInventoryItemEntry<?> itemEntry;

    public APIPlayerCoreInventoryItemDtoImpl(PlayerInventoryItemEntry<?> itemEntry) {
        this.itemEntry = itemEntry;
    }

    public APIItemDto getItem() {
        return new APIItemDtoImpl(itemEntry.getItem());
    }

    public double getQuantity() {
        return itemEntry.getQuantity();
    }
}
