/*
 * Pairs a player's current rank with the xp needed to reach the next one.
 */
package com.sydalix.api.common;

public interface APIPlayerRankDto {
    APIRankDto getCurrent();
    Integer getXpUntilNext();
}
