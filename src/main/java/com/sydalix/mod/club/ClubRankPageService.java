/*
 * Contract for fetching one numbered page of a club's ranks.
 */
package com.sydalix.mod.club;

public interface ClubRankPageService
{
    ClubRankPage retrieveRankPage(int clubId, int pageNumber);
}
