/*
 * Page type for club member entries. It fixes the item type to ClubMemberInfo with Object sort and
 * filter types, and simply forwards to Page.
 */
package com.sydalix.mod.club;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.club.member.ClubMemberInfo;

import java.util.List;

public class ClubMemberPage extends Page<ClubMemberInfo, Object, Object>
{
    public ClubMemberPage(List<ClubMemberInfo> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortOrder, Object filterObject)
    {
        super(items, pageNumber, totalPages, sortDirection, sortOrder, filterObject);
    }
}
