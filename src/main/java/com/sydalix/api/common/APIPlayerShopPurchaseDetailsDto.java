package com.sydalix.api.common;

/**
 * Mutable request that a Groovy closure fills in for APIPlayerShopsDto.purchase.
 */
public class APIPlayerShopPurchaseDetailsDto {
    /**
     * Stays 0 until the closure sets it.
     */
    private int shopItemId;
    /**
     * Defaults to one, so a closure that never sets the quantity buys a single item.
     */
    private int quantity = 1;

    public int getShopItemId() {
        return shopItemId;
    }

    @SuppressWarnings("unused")
    public void setShopItemId(int shopItemId) {
        this.shopItemId = shopItemId;
    }

    @SuppressWarnings("unused")
    public void shopItemId(int shopItemId) {
        setShopItemId(shopItemId);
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
     * Lets a closure write "quantity 2". It only calls the setter.
     */
    @SuppressWarnings("unused")
    public void quantity(int quantity) {
        setQuantity(quantity);
    }
}
