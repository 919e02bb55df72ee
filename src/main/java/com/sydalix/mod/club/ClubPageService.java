/*
 * Contract for fetching one numbered page of all clubs.
 */
package com.sydalix.mod.club;

public interface ClubPageService
{
    ClubPage retrievePage(int pageNumber);
}
