/*
 * Exposes separate token balances for custom horses and for nicknames.
 */
package com.sydalix.api.common;

public interface APIPlayerTokensDto {
    APIPlayerTokenDto getCustomHorse();
    APIPlayerTokenDto getNickname();
}
