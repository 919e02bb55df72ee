/*
 * Buys from a shop by id and quantity or by closure, and counts an item's purchases over a past
 * duration, since a date, or by a closure search.
 */
package com.sydalix.api.common;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

import java.util.Date;

public interface APIPlayerShopsDto {
    APIResponse purchase(int shopId, int quantity);
    APIResponse purchase(@DelegatesTo(APIPlayerShopPurchaseDetailsDto.class) Closure<?> closure);
    int getQuantityOfItemBoughtInPastDuration(int itemId, APIDurationDto duration);
    int getQuantityOfItemBoughtSince(int itemId, Date since);
    int getQuantityOfItemBought(@DelegatesTo(APIPlayerShopQuantitySearchDto.class) Closure<?> closure);
}
