/*
 * Serves pages of a club's members through the generic Pagination base. retrieveClubMemberPage
 * first turns the club id into a Club from ClubRepository, then loads that club's members from
 * ClubMemberSession and paginates them. The overrides set eight members per page, keep every
 * member, sort by the player's ign and build a ClubMemberPage.
 */
package com.sydalix.mod.club;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Service;
import com.sydalix.core.club.Club;
import com.sydalix.core.club.ClubRepository;
import com.sydalix.core.club.member.ClubMemberInfo;
import com.sydalix.core.club.member.ClubMemberSession;

import java.util.Comparator;
import java.util.List;

public class ClubMemberPageServiceImpl extends Pagination<ClubMemberInfo, ClubMemberPage, Object, Object> implements ClubMemberPageService
{
    @Service
    private ClubMemberSession clubMemberSession;
    @Service
    private ClubRepository clubRepository;

    @Override
    public ClubMemberPage retrieveClubMemberPage(int clubId, int pageNumber)
    {
        // The member session takes a Club entity rather than an id, so the club is looked up
        // first.
        Club club = clubRepository.findByKey(clubId);

        var clubMembers = clubMemberSession.retrieveAllClubsMembers(club);
        // Sort direction is fixed to ascending, and the sort-order and filter objects are null.
        return this.paginate(clubMembers, pageNumber, SortDirection.ASCENDING, null, null);
    }

    @Override
    protected int getMaximumPerPage()
    {
        return MAXIMUM_PER_PAGE;
    }

    @Override
    protected boolean filter(ClubMemberInfo item, Object filterObject)
    {
        // No members are filtered out.
        return true;
    }

    @Override
    protected Comparator<ClubMemberInfo> compare(Object sortOrderObject)
    {
        // Members sort by the ign of their player, and sortOrderObject is unused.
        return Comparator.comparing(i -> i.player().ign());
    }

    @Override
    protected ClubMemberPage buildPage(List<ClubMemberInfo> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortObject, Object filterObject)
    {
        return new ClubMemberPage(items, pageNumber, totalPages, sortDirection, sortObject, filterObject);
    }

    /**
     * Eight members per page, so 17 members need three pages.
     */
    private static final int MAXIMUM_PER_PAGE = 8;

}
