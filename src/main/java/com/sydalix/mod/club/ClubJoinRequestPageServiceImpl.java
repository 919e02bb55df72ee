/*
 * Serves pages of one club's pending join requests through the generic Pagination base.
 * retrieveJoinRequestPage loads every pending request for the club id from ClubJoinRequestSession
 * and passes the list to paginate. The overrides supply the page size, a filter that keeps
 * everything, ordering by hoursSince and the concrete page type.
 */
package com.sydalix.mod.club;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Service;
import com.sydalix.core.club.joinrequest.ClubJoinRequestPlayerInfo;
import com.sydalix.core.club.joinrequest.ClubJoinRequestSession;

import java.util.Comparator;
import java.util.List;

public class ClubJoinRequestPageServiceImpl extends Pagination<ClubJoinRequestPlayerInfo, ClubJoinRequestPage, Object, Object> implements ClubJoinRequestPageService
{
    @Service
    private ClubJoinRequestSession clubJoinRequestSession;

    @Override
    public ClubJoinRequestPage retrieveJoinRequestPage(int clubId, int pageNumber)
    {
        var requests = clubJoinRequestSession.retrievePendingRequestsForClub(clubId);
        // Ascending direction with null sort-order and filter objects, which the overrides here do
        // not read.
        return this.paginate(requests, pageNumber, SortDirection.ASCENDING, null, null);
    }

    @Override
    protected int getMaximumPerPage()
    {
        return MAXIMUM_PER_PAGE;
    }

    @Override
    protected boolean filter(ClubJoinRequestPlayerInfo item, Object filterObject)
    {
        // Every request passes.
        return true;
    }

    @Override
    protected Comparator<ClubJoinRequestPlayerInfo> compare(Object sortOrderObject)
    {
        // Sort key is hoursSince, and the sortOrderObject argument is ignored.
        return Comparator.comparing(ClubJoinRequestPlayerInfo::hoursSince);
    }

    @Override
    protected ClubJoinRequestPage buildPage(List<ClubJoinRequestPlayerInfo> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortObject, Object filterObject)
    {
        return new ClubJoinRequestPage(items, pageNumber, totalPages, sortDirection, sortObject, filterObject);
    }

    /**
     * Twelve requests per page at most; for example, 13 requests take two pages.
     */
    private static final int MAXIMUM_PER_PAGE = 12;

}
