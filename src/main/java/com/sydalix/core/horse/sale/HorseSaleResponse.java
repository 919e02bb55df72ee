/*
 * Sale result: price paid and both owners' resulting account balances.
 */
package com.sydalix.core.horse.sale;

public record HorseSaleResponse(double value, double oldOwnerBalance, double newOwnerBalance) {
}
