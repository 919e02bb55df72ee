/*
 * Immutable record of a transfer amount and both account balances, each paired with a preformatted
 * string.
 */
package com.sydalix.core.economy;

public record DualAccountEconomyResponse(double amount, double fromAccountBalance, double toAccountBalance,
                                         String amountFormatted, String fromAccountBalanceFormatted,
                                         String toAccountBalanceFormatted) {

}
