/*
 * Amount and resulting balance of a single-account operation, raw and formatted.
 */
package com.sydalix.core.economy;

public record SingleAccountEconomyResponse(double amount, double balance, String amountFormatted, String balanceFormatted) {
}
