/*
 * Serves pages of a club's ranks through the generic Pagination base. retrieveRankPage loads all
 * ranks for the club id from ClubRankSession and paginates them ascending with no sort-order or
 * filter object. The overrides keep all ranks, sort by rankName, allow eight per page and build a
 * ClubRankPage.
 */
package com.sydalix.mod.club;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Service;
import com.sydalix.core.club.rank.ClubRankInfo;
import com.sydalix.core.club.rank.ClubRankSession;

import java.util.Comparator;
import java.util.List;

public class ClubRankPageServiceImpl extends Pagination<ClubRankInfo, ClubRankPage, Object, Object> implements ClubRankPageService
{
    @Service
    private ClubRankSession clubRankSession;

    @Override
    public ClubRankPage retrieveRankPage(int clubId, int pageNumber)
    {
        var ranks = clubRankSession.retrieveAllClubsRanks(clubId);
        return this.paginate(ranks, pageNumber, SortDirection.ASCENDING, null, null);
    }

    @Override
    protected int getMaximumPerPage()
    {
        return MAXIMUM_PER_PAGE;
    }

    @Override
    protected boolean filter(ClubRankInfo item, Object filterObject)
    {
        // All ranks pass the filter.
        return true;
    }

    @Override
    protected Comparator<ClubRankInfo> compare(Object sortOrderObject)
    {
        // Ranks sort by rankName, and the sortOrderObject argument is ignored.
        return Comparator.comparing(ClubRankInfo::rankName);
    }

    @Override
    protected ClubRankPage buildPage(List<ClubRankInfo> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortObject, Object filterObject)
    {
        return new ClubRankPage(items, pageNumber, totalPages, sortDirection, sortObject, filterObject);
    }

    /**
     * Eight ranks per page; nine ranks need two pages.
     */
    private static final int MAXIMUM_PER_PAGE = 8;

}
