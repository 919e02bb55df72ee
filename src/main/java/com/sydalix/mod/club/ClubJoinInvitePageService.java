/*
 * Contract for fetching one numbered page of a player's pending club invites.
 */
package com.sydalix.mod.club;

import com.sydalix.core.player.ECPlayer;

public interface ClubJoinInvitePageService
{
    ClubJoinInvitePage retrieveJoinRequestPage(ECPlayer player, int pageNumber);
}
