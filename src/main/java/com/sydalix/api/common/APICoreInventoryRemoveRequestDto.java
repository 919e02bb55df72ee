package com.sydalix.api.common;

import java.util.UUID;

/**
 * Mutable request that a Groovy closure fills in for APICoreInventoryDto.remove: the item, the key
 * of the stack to take it from, and how many.
 */
public class APICoreInventoryRemoveRequestDto {
    /**
     * Item and key stay null unless the closure sets them.
     */
    private APIItemDto item;
    private UUID key;
    /**
     * Defaults to one, so a closure that never sets the quantity removes a single item.
     */
    private int quantity = 1;

    public APIItemDto getItem() {
        return item;
    }

    @SuppressWarnings("unused")
    public void setItem(APIItemDto item) {
        this.item = item;
    }

    @SuppressWarnings("unused")
    public void item(APIItemDto item) {
        setItem(item);
    }

    public UUID getKey() {
        return key;
    }

    @SuppressWarnings("unused")
    public void setKey(UUID key) {
        this.key = key;
    }

    @SuppressWarnings("unused")
    public void key(UUID key) {
        setKey(key);
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * No check here: zero or a negative quantity is stored as given.
     */
    @SuppressWarnings("unused")
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * The short forms let a closure write "quantity 3". Each only calls its setter.
     */
    @SuppressWarnings("unused")
    public void quantity(int quantity) {
        setQuantity(quantity);
    }
}
