/*
 * Contract for fetching one numbered page of a club's pending join requests.
 */
package com.sydalix.mod.club;

public interface ClubJoinRequestPageService
{
    ClubJoinRequestPage retrieveJoinRequestPage(int clubId, int pageNumber);
}
