/*
 * Groups a player's faction with their rank in it and their faction xp.
 */
package com.sydalix.api.common;

public interface APIPlayerFactionMembershipDto {
    APIFactionDto getFaction();
    APIFactionRankDto getRank();
    APIPlayerFactionXpDto getXp();
}
