package com.sydalix.core.player.inventory;

import com.sydalix.core.item.ECItem;

/**
 * One line of a player's inventory: an item and how much of it is held.
 */
public abstract class PlayerInventoryItemEntry<T extends ECItem> {
    private final T item;
    /**
     * A double, so fractional amounts can be held.
     */
    private final double quantity;

    protected PlayerInventoryItemEntry(T item, double quantity) {
        this.item = item;
        this.quantity = quantity;
    }

    public T getItem() {
        return item;
    }

    public double getQuantity() {
        return quantity;
    }
}
