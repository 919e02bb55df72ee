/*
 * Groups a player's xp, their rank and the xp still needed to reach the next rank.
 */
package com.sydalix.api.common;

public interface APIPlayerProgressionDto {
    APIPlayerXpDto getXp();
    APIRankDto getRank();
    Integer getXpUntilNextRank();
}
