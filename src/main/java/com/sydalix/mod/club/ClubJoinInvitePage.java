/*
 * Page type for a player's club-invite entries. It fixes the item type to ClubJoinRequestClubInfo
 * and leaves the sort and filter types as Object, and its constructor only forwards to Page.
 */
package com.sydalix.mod.club;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.club.joinrequest.ClubJoinRequestClubInfo;

import java.util.List;

public class ClubJoinInvitePage extends Page<ClubJoinRequestClubInfo, Object, Object>
{
    public ClubJoinInvitePage(List<ClubJoinRequestClubInfo> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortOrder, Object filterObject)
    {
        super(items, pageNumber, totalPages, sortDirection, sortOrder, filterObject);
    }
}
