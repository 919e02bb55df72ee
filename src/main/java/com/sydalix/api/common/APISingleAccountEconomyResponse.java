/*
 * Reports the result of an operation on one money account: success, message, amount and new
 * balance.
 */
package com.sydalix.api.common;

public interface APISingleAccountEconomyResponse {
    boolean isSuccess();
    String getMessage();
    APIMoneyValueDto getValue();
    APIMoneyValueDto getNewBalance();
}
