/*
 * Page type for club rank entries. It fixes the item type to ClubRankInfo with Object sort and
 * filter types, and passes every argument to Page.
 */
package com.sydalix.mod.club;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.club.rank.ClubRankInfo;

import java.util.List;

public class ClubRankPage extends Page<ClubRankInfo, Object, Object>
{
    public ClubRankPage(List<ClubRankInfo> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortOrder, Object filterObject)
    {
        super(items, pageNumber, totalPages, sortDirection, sortOrder, filterObject);
    }
}
