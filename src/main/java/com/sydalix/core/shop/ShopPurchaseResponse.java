/*
 * Purchase result: payment and item are set only on success, the message only on failure.
 */
package com.sydalix.core.shop;

import com.sydalix.core.item.ECItem;

public record ShopPurchaseResponse(boolean success, String paymentValue, ECItem purchasedItem, String failMessage) {
}
