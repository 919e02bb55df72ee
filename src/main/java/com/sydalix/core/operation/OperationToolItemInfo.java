/*
 * An immutable record of one operation tool entry, with its prices held as strings.
 */
package com.sydalix.core.operation;

public record OperationToolItemInfo(int id, String name, String description, int horses, String priceForPlayer, String paymentToUser, boolean priceMayVary) {

}
