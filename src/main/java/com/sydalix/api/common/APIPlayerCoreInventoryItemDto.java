/*
 * Pairs an inventory item with its quantity, which is held as a double.
 */
package com.sydalix.api.common;

public interface APIPlayerCoreInventoryItemDto {
    APIItemDto getItem();
    double getQuantity();
}
