/*
 * Page type for players' join requests to a club. It fixes the item type to
 * ClubJoinRequestPlayerInfo with Object sort and filter types, and the constructor only forwards
 * to Page.
 */
package com.sydalix.mod.club;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.club.joinrequest.ClubJoinRequestPlayerInfo;

import java.util.List;

public class ClubJoinRequestPage extends Page<ClubJoinRequestPlayerInfo, Object, Object>
{
    public ClubJoinRequestPage(List<ClubJoinRequestPlayerInfo> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortOrder, Object filterObject)
    {
        super(items, pageNumber, totalPages, sortDirection, sortOrder, filterObject);
    }
}
