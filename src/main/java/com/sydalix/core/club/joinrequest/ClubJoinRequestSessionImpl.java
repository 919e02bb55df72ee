/*
 * Handles two flows on ClubJoinRequest records: requests a player sends to a club, stored with
 * source PLAYER, and invites a club sends to a player, stored with source CLUB. Both start as
 * PENDING and are later marked APPROVED or DENIED and saved. Sending runs guard checks that throw
 * CannotSendClubJoinRequestException before anything is stored. Approving or accepting first adds
 * the player to the club through the player's club handle and only then updates the record. The
 * listing methods load the matching records and turn each one into a player-facing or club-facing
 * view.
 */
package com.sydalix.core.club.joinrequest;

import com.sydalix.cdi.Service;
import com.sydalix.common.ClubJoinRequestSource;
import com.sydalix.common.ClubJoinRequestStatus;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.club.CannotAddClubMemberException;
import com.sydalix.core.club.CannotSendClubJoinRequestException;
import com.sydalix.core.club.Club;
import com.sydalix.core.club.ClubJoinRequestException;
import com.sydalix.core.club.ClubRepository;
import com.sydalix.core.club.ClubSettings;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.core.player.PlayerTransformer;

import java.util.Date;
import java.util.List;
import java.util.Optional;

public class ClubJoinRequestSessionImpl implements ClubJoinRequestSession {

    @Service
    private ClubJoinRequestRepository clubJoinRequestRepository;

    @Service
    private ClubRepository clubRepository;

    @Service
    private PlayerRepository playerRepository;

    @Service
    private PlayerTransformer playerTransformer;

    @Override
    public void sendJoinRequest(ECPlayer sendingPlayer, int receivingClubId, String message) throws CannotSendClubJoinRequestException {
        // The guards run in this order, so when several conditions fail the player sees the
        // duplicate-request message first. Only a pending request to this same club counts as a
        // duplicate, so pending requests to other clubs do not block a new one.
        ensureNoCurrentPendingRequestForSameClub(sendingPlayer, receivingClubId);
        ensureJoinRequestsEnabled(receivingClubId);
        ensureNotAlreadyInClub(sendingPlayer);
        // The timestamp is set to now and later feeds the hours-since value in both info views.
        // The status message starts empty and is only filled in when the request is denied with a
        // reason.
        final ClubJoinRequest request = new ClubJoinRequest(
                0,
                receivingClubId,
                sendingPlayer.getId(),
                new Date(),
                ClubJoinRequestSource.PLAYER,
                message,
                ClubJoinRequestStatus.PENDING,
                ""
        );
        this.clubJoinRequestRepository.add(request);
    }

    private void ensureNoCurrentPendingRequestForSameClub(ECPlayer player, int clubId) throws CannotSendClubJoinRequestException {
        // Any match at all blocks the send; the record's contents are not inspected.
        final Optional<ClubJoinRequest> currentPendingRequest = this.clubJoinRequestRepository.findPendingJoinRequestByClubAndPlayer(clubId, player.getId());
        if (currentPendingRequest.isPresent()) {
            throw new CannotSendClubJoinRequestException(
                    I18n.getLabel("club.join-request.already-got-pending-request")
            );
        }
    }

    private void ensureJoinRequestsEnabled(int clubId) throws CannotSendClubJoinRequestException {
        final Club club = this.clubRepository.findByKey(clubId);
        // The club's own allow-join-requests setting decides this, independent of the sender.
        if (!club.isAllowJoinRequests()) {
            throw new CannotSendClubJoinRequestException(
                    I18n.getLabel("club.join-request.club-disabled-requests")
            );
        }
    }

    private void ensureNotAlreadyInClub(ECPlayer player) throws CannotSendClubJoinRequestException {
        // The player counts as in a club when their club handle reports one, so the request is
        // refused for membership in any club, not just the receiving one.
        if (player.getClub().getClub().isPresent()) {
            throw new CannotSendClubJoinRequestException(
                    I18n.getLabel("club.member.already-in-a-club")
            );
        }
    }

    @Override
    public List<ClubJoinRequestPlayerInfo> retrievePendingRequestsForClub(int clubId) {
        final List<ClubJoinRequest> requests = this.clubJoinRequestRepository.findPendingJoinRequestsByClub(clubId);
        // Stream.toList returns an unmodifiable list, so callers cannot add to the result.
        return requests.stream().map(this::buildRequestPlayerInfo).toList();
    }

    private ClubJoinRequestPlayerInfo buildRequestPlayerInfo(ClubJoinRequest clubJoinRequest) {
        // This runs one player lookup for each request in the list.
        final CorePlayer player = this.playerRepository.findByKey(clubJoinRequest.getPlayerId());
        return new ClubJoinRequestPlayerInfo(
                this.playerTransformer.toSimple(player),
                DateUtils.hoursSince(clubJoinRequest.getTimeStamp()),
                clubJoinRequest.getMessage()
        );
    }

    @Override
    public List<ClubJoinRequestClubInfo> retrievePendingOrDeniedRequestsForPlayer(ECPlayer player) {
        final List<ClubJoinRequest> requests = this.clubJoinRequestRepository.findPendingOrDeniedJoinRequestsByPlayer(player.getId());
        return requests.stream().map(this::buildRequestClubInfo).toList();
    }

    private ClubJoinRequestClubInfo buildRequestClubInfo(ClubJoinRequest clubJoinRequest) {
        // This runs one club lookup for each record, and it is shared by player requests and club
        // invites.
        final Club club = this.clubRepository.findByKey(clubJoinRequest.getClubId());
        return new ClubJoinRequestClubInfo(
                club.getId(),
                club.getName(),
                DateUtils.hoursSince(clubJoinRequest.getTimeStamp()),
                clubJoinRequest.getMessage(),
                clubJoinRequest.getStatus(),
                clubJoinRequest.getStatusMessage()
        );
    }

    @Override
    public void approveRequest(Club club, ECPlayer player) throws ClubJoinRequestException {
        // Only a pending request matches, so approving an already approved or denied request fails
        // with this exception.
        final ClubJoinRequest request = this.clubJoinRequestRepository.findPendingJoinRequestByClubAndPlayer(club.getId(), player.getId())
                .orElseThrow(() -> new ClubJoinRequestException("Cannot find player"));
        try {
            // The player is added before the status changes. If addToClub throws, the request is
            // neither updated nor saved and stays PENDING, and only the cause's message is passed
            // on.
            player.getClub().addToClub(club);
            request.setStatus(ClubJoinRequestStatus.APPROVED);
            request.save();
            // The player is notified only after the approval has been saved.
            player.notify(I18n.getLabel("club.join-requests.your-request-accepted", club.getName()));
        } catch (CannotAddClubMemberException ex) {
            throw new ClubJoinRequestException(ex.getMessage());
        }
    }

    @Override
    public void denyRequest(Club club, ECPlayer player, String reason) throws ClubJoinRequestException {
        final ClubJoinRequest request = this.clubJoinRequestRepository.findPendingJoinRequestByClubAndPlayer(club.getId(), player.getId())
                .orElseThrow(() -> new ClubJoinRequestException("Cannot find player"));
        // The reason is stored as the status message, and retrievePendingOrDeniedRequestsForPlayer
        // later shows it to the player.
        request.setStatus(ClubJoinRequestStatus.DENIED);
        request.setStatusMessage(reason);
        request.save();
        player.notify(I18n.getLabel("club.join-requests.your-request-denied", club.getName()));
    }

    @Override
    public void sendJoinInvite(Club club, ECPlayer receivingPlayer, String message) throws CannotSendClubJoinRequestException {
        // Only a pending invite for the same club and player counts as a duplicate, so the club
        // can invite the player again once an earlier invite has been accepted or denied.
        final Optional<ClubJoinRequest> existingInvite = this.clubJoinRequestRepository.findPendingJoinInviteByClubAndPlayer(club.getId(), receivingPlayer.getId());
        if (existingInvite.isPresent()) {
            throw new CannotSendClubJoinRequestException(
                    I18n.getLabel("club.join-invite.already-got-pending-invite")
            );
        }
        // The weekly limit is checked after the duplicate check, so a repeated invite reports the
        // duplicate message even when the limit is also reached.
        ensureClubNotAtLimit(club.getId());
        final ClubJoinRequest invite = new ClubJoinRequest(
                0,
                club.getId(),
                receivingPlayer.getId(),
                new Date(),
                ClubJoinRequestSource.CLUB,
                message,
                ClubJoinRequestStatus.PENDING,
                ""
        );
        this.clubJoinRequestRepository.add(invite);
        // The receiving player is notified only after the invite has been stored.
        receivingPlayer.notify(I18n.getLabel("club.join-invite.received", club.getName()));
    }

    private void ensureClubNotAtLimit(int clubId) throws CannotSendClubJoinRequestException {
        // Offsetting by minus seven days gives a moment one week back, so the count covers a
        // rolling seven-day window. For example, with a weekly maximum of 5 and 5 invites counted
        // in that window, 5 >= 5 holds and the sixth invite is refused.
        final Date date = DateUtils.futureDaysOffset(-7);
        final int invitesSent = this.clubJoinRequestRepository.findJoinInvitesCountSentByClubSinceTime(clubId, date);
        final int maximumPerWeek = ClubSettings.getInvitesWeeklyMaximum();
        if (invitesSent >= maximumPerWeek) {
            throw new CannotSendClubJoinRequestException(I18n.getLabel("club.join-invite.limit-reached"));
        }
    }

    @Override
    public List<ClubJoinRequestClubInfo> retrievePendingInvitesForPlayer(ECPlayer player) {
        final List<ClubJoinRequest> invites = this.clubJoinRequestRepository.findPendingJoinInvitesByPlayer(player.getId());
        // Invites reuse the club view that requests use, so a player sees their invites in the
        // same shape as their own requests.
        return invites.stream().map(this::buildRequestClubInfo).toList();
    }

    @Override
    public List<ClubJoinRequestPlayerInfo> retrievePendingOrDeniedInvitesForClub(int clubId) {
        final List<ClubJoinRequest> invites = this.clubJoinRequestRepository.findPendingOrDeniedJoinInvitesByClub(clubId);
        // Invites are shown to the club through the player view, with one player lookup for each
        // invite.
        return invites.stream().map(this::buildRequestPlayerInfo).toList();
    }

    @Override
    public void acceptInvite(ECPlayer player, int clubId) throws ClubJoinRequestException {
        // The invite is looked up before the club, so a missing invite fails without any club
        // lookup.
        final ClubJoinRequest invite = this.clubJoinRequestRepository.findPendingJoinInviteByClubAndPlayer(clubId, player.getId())
                .orElseThrow(() -> new ClubJoinRequestException("Cannot find player"));

        final Club club = this.clubRepository.findByKey(clubId);

        try {
            // As in approveRequest, a failed add leaves the invite PENDING and unsaved. Unlike
            // approveRequest, no notification is sent here.
            player.getClub().addToClub(club);
            invite.setStatus(ClubJoinRequestStatus.APPROVED);
            invite.save();
        } catch (CannotAddClubMemberException ex) {
            throw new ClubJoinRequestException(ex.getMessage());
        }
    }

    @Override
    public void denyInvite(ECPlayer player, int clubId, String reason) throws ClubJoinRequestException {
        final ClubJoinRequest invite = this.clubJoinRequestRepository.findPendingJoinInviteByClubAndPlayer(clubId, player.getId())
                .orElseThrow(() -> new ClubJoinRequestException("Cannot find player"));
        // The reason is kept as the status message. No notification is sent.
        invite.setStatus(ClubJoinRequestStatus.DENIED);
        invite.setStatusMessage(reason);
        invite.save();
    }
}
