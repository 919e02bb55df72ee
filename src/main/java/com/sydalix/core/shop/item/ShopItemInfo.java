/*
 * Display row for one shop item, with the price already formatted as currency text.
 */
package com.sydalix.core.shop.item;

public record ShopItemInfo(int itemId, String itemName, String itemDescription, String modItemName, int shopItemId,
                           String price, boolean inStock) {
}
