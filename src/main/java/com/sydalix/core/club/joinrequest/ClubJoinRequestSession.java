/*
 * Declares the join workflow in both directions: a player asks to join a club, which the club
 * approves or denies, and a club invites a player, who accepts or denies. Listing methods give the
 * club-side view as ClubJoinRequestPlayerInfo and the player-side view as ClubJoinRequestClubInfo.
 */
package com.sydalix.core.club.joinrequest;

import com.sydalix.core.club.CannotSendClubJoinRequestException;
import com.sydalix.core.club.Club;
import com.sydalix.core.club.ClubJoinRequestException;
import com.sydalix.core.player.ECPlayer;

import java.util.List;

public interface ClubJoinRequestSession {

    /**
     * Sending a request or invite can fail with CannotSendClubJoinRequestException, while the
     * approve, deny and accept steps fail with ClubJoinRequestException.
     */
    void sendJoinRequest(ECPlayer player, int clubId, String message) throws CannotSendClubJoinRequestException;

    List<ClubJoinRequestPlayerInfo> retrievePendingRequestsForClub(int clubId);

    List<ClubJoinRequestClubInfo> retrievePendingOrDeniedRequestsForPlayer(ECPlayer player);

    void approveRequest(Club club, ECPlayer player) throws ClubJoinRequestException;

    void denyRequest(Club club, ECPlayer player, String reason) throws ClubJoinRequestException;

    void sendJoinInvite(Club club, ECPlayer player, String message) throws CannotSendClubJoinRequestException;

    List<ClubJoinRequestClubInfo> retrievePendingInvitesForPlayer(ECPlayer player);

    List<ClubJoinRequestPlayerInfo> retrievePendingOrDeniedInvitesForClub(int clubId);

    void acceptInvite(ECPlayer player, int clubId) throws ClubJoinRequestException;

    void denyInvite(ECPlayer player, int clubId, String reason) throws ClubJoinRequestException;
}
