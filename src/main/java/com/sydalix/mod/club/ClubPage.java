/*
 * Page type for club summaries. It fixes the item type to ClubInfo with Object sort and filter
 * types, and forwards to Page.
 */
package com.sydalix.mod.club;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.club.ClubInfo;

import java.util.List;

public class ClubPage extends Page<ClubInfo, Object, Object>
{
    public ClubPage(List<ClubInfo> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortOrder, Object filterObject)
    {
        super(items, pageNumber, totalPages, sortDirection, sortOrder, filterObject);
    }
}
