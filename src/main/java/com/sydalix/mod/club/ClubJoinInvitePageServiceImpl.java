/*
 * Serves pages of one player's pending club invites on top of the generic Pagination base.
 * retrieveJoinRequestPage loads the full invite list from ClubJoinRequestSession and passes it to
 * paginate. The protected overrides give the base class its page size, its keep-everything filter,
 * its ordering and the concrete page type to build.
 */
package com.sydalix.mod.club;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Service;
import com.sydalix.core.club.joinrequest.ClubJoinRequestClubInfo;
import com.sydalix.core.club.joinrequest.ClubJoinRequestSession;
import com.sydalix.core.player.ECPlayer;

import java.util.Comparator;
import java.util.List;

public class ClubJoinInvitePageServiceImpl extends Pagination<ClubJoinRequestClubInfo, ClubJoinInvitePage, Object, Object> implements ClubJoinInvitePageService
{
    @Service
    private ClubJoinRequestSession clubJoinRequestSession;

    @Override
    public ClubJoinInvitePage retrieveJoinRequestPage(ECPlayer player, int pageNumber)
    {
        var requests = clubJoinRequestSession.retrievePendingInvitesForPlayer(player);
        // Direction is fixed to ascending, and both the sort-order and filter objects are null.
        // The overrides below ignore those objects anyway.
        return this.paginate(requests, pageNumber, SortDirection.ASCENDING, null, null);
    }

    @Override
    protected int getMaximumPerPage()
    {
        return MAXIMUM_PER_PAGE;
    }

    @Override
    protected boolean filter(ClubJoinRequestClubInfo item, Object filterObject)
    {
        // Keeps every invite, so filtering never shrinks the list.
        return true;
    }

    @Override
    protected Comparator<ClubJoinRequestClubInfo> compare(Object sortOrderObject)
    {
        // Orders invites by hoursSince alone, whatever sortOrderObject is passed.
        return Comparator.comparing(ClubJoinRequestClubInfo::hoursSince);
    }

    @Override
    protected ClubJoinInvitePage buildPage(List<ClubJoinRequestClubInfo> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortObject, Object filterObject)
    {
        // Wraps the chosen slice and its paging data in the invite-specific page type.
        return new ClubJoinInvitePage(items, pageNumber, totalPages, sortDirection, sortObject, filterObject);
    }

    /**
     * At most twelve invites per page, so 25 invites need three pages.
     */
    private static final int MAXIMUM_PER_PAGE = 12;

}
