/*
 * Result of a two-account money operation: a success flag, a message, the amount and both account
 * balances.
 */
package com.sydalix.api.common;

public interface APIDualAccountEconomyResponse {
    boolean isSuccess();
    String getMessage();
    APIMoneyValueDto getAmount();
    APIMoneyValueDto getFromAccountBalance();
    APIMoneyValueDto getToAccountBalance();
}
