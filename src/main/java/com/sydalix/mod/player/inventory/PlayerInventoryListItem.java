/*
 * Holds one inventory row as placed on a page: item type, id, name, description and a double
 * quantity.
 */
package com.sydalix.mod.player.inventory;

import com.sydalix.core.item.ECItemType;

public record PlayerInventoryListItem(
        ECItemType type,
        int itemId,
        String itemName,
        String itemDescription,
        double itemQuantity
) { }
