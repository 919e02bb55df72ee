/*
 * Serves pages of every club through the generic Pagination base. retrievePage takes the complete
 * club list from ClubSession and paginates it ascending. The overrides keep all clubs, sort them
 * by clubName, allow four per page and wrap each slice in a ClubPage.
 */
package com.sydalix.mod.club;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Service;
import com.sydalix.core.club.ClubInfo;
import com.sydalix.core.club.ClubSession;

import java.util.Comparator;
import java.util.List;

public class ClubPageServiceImpl extends Pagination<ClubInfo, ClubPage, Object, Object> implements ClubPageService
{
    @Service
    private ClubSession clubSession;

    @Override
    public ClubPage retrievePage(int pageNumber)
    {
        var clubs = clubSession.getAllClubs();
        return this.paginate(clubs, pageNumber, SortDirection.ASCENDING, null, null);
    }

    @Override
    protected int getMaximumPerPage()
    {
        return MAXIMUM_PER_PAGE;
    }

    @Override
    protected boolean filter(ClubInfo item, Object filterObject)
    {
        // Every club is kept.
        return true;
    }

    @Override
    protected Comparator<ClubInfo> compare(Object sortOrderObject)
    {
        // Ordering is by clubName only.
        return Comparator.comparing(ClubInfo::clubName);
    }

    @Override
    protected ClubPage buildPage(List<ClubInfo> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortObject, Object filterObject)
    {
        return new ClubPage(items, pageNumber, totalPages, sortDirection, sortObject, filterObject);
    }

    /**
     * Four clubs per page; ten clubs span three pages.
     */
    private static final int MAXIMUM_PER_PAGE = 4;

}
