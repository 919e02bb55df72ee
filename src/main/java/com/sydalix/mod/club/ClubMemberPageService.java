/*
 * Contract for fetching one numbered page of a club's members.
 */
package com.sydalix.mod.club;

public interface ClubMemberPageService
{
    ClubMemberPage retrieveClubMemberPage(int clubId, int pageNumber);
}
