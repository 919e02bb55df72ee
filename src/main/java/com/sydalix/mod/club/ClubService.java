/*
 * Contract for club features reached from commands, NPC actions and menus. Every method takes the
 * acting OnlinePlayer first. The show methods open menus and return either nothing or a Response.
 * Every other method performs a club action and reports its outcome as a Response.
 */
package com.sydalix.mod.club;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

public interface ClubService
{
    /**
     * ClubListener calls this from the club-office NPC action.
     */
    void showClubOfficeMenu(OnlinePlayer player);

    Response showClubEditMenu(OnlinePlayer player);

    Response updateClubDetails(OnlinePlayer player, String clubName, String clubTag);

    void showClubPageMenu(OnlinePlayer player, int pageNumber);

    /**
     * The "club manage" command calls this asynchronously and returns its Response.
     */
    Response showClubManageMenu(OnlinePlayer player);

    void showClubJoinRequestsMenu(OnlinePlayer player, int clubId, int pageNumber);

    /**
     * The "club view-invites" command calls this with page 1.
     */
    void showClubJoinInvitesRequestsMenu(OnlinePlayer player, int pageNumber);

    void showClubMembersMenu(OnlinePlayer player, int clubId, int pageNumber);

    void showClubRankPage(OnlinePlayer player, int clubId, int pageNumber);

    Response setAllowJoinRequests(OnlinePlayer player, boolean allow);

    Response createClub(OnlinePlayer player, String clubName, String chatTag);

    Response sendJoinRequest(OnlinePlayer player, int clubId);

    Response approveJoinRequest(OnlinePlayer player, int playerId);

    Response denyJoinRequest(OnlinePlayer player, int playerId);

    Response createJoinInvite(OnlinePlayer player);

    Response acceptInvite(OnlinePlayer player, int clubId);

    Response denyInvite(OnlinePlayer player, int id);

    Response kickMember(OnlinePlayer player, int id);

    Response setPlayersRank(OnlinePlayer player, int id);

    Response createRank(OnlinePlayer player);

    Response changeRanksName(OnlinePlayer player, int id);

    Response changeRanksPermissionLevel(OnlinePlayer player, int id);

    Response changeClubsDefaultRank(OnlinePlayer player, int id);

    Response givePlayerClubPlus(OnlinePlayer player);

    Response transferClubToAdmin(OnlinePlayer player, int id);

    Response disbandClub(OnlinePlayer player);
}
