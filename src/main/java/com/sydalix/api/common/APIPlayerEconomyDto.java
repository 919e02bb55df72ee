/*
 * Reads a player's balance and deposits, withdraws or sends money to another player. Each action
 * takes either a closure typed against its request class, or an explicit amount and reason;
 * transfers return a dual-account response.
 */
package com.sydalix.api.common;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

public interface APIPlayerEconomyDto {
    APIMoneyValueDto getBalance();

    APISingleAccountEconomyResponse deposit(@DelegatesTo(APIEconomyRequestDto.class) Closure<?> closure);
    APISingleAccountEconomyResponse deposit(double amount, String reason);
    APISingleAccountEconomyResponse withdraw(@DelegatesTo(APIEconomyRequestDto.class) Closure<?> closure);
    APISingleAccountEconomyResponse withdraw(double amount, String reason);
    APIDualAccountEconomyResponse sendTo(@DelegatesTo(APIEconomyTransferRequestDto.class) Closure<?> closure);
    APIDualAccountEconomyResponse sendTo(APIPlayerDto player, double amount, String reason);
}
