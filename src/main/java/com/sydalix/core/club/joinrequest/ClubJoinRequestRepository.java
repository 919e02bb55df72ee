/*
 * Answers join-request questions by filtering in memory over the records loaded from
 * ClubJoinRequestDatabase. One store holds both kinds: a player asking to join has source PLAYER,
 * and a club inviting a player has source CLUB. Each finder builds a fresh search query and adds
 * filters, which must all match. So a request and an invite between the same club and player never
 * mix.
 */
package com.sydalix.core.club.joinrequest;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.cdi.Service;
import com.sydalix.common.ClubJoinRequestSource;
import com.sydalix.common.ClubJoinRequestStatus;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Optional;

public class ClubJoinRequestRepository extends Repository<ClubJoinRequest, Integer> {

    @Service
    private ClubJoinRequestDatabase clubJoinRequestDatabase;

    @Override
    protected RepositoryDatasource<ClubJoinRequest, Integer> getDatasource() {
        return clubJoinRequestDatabase;
    }

    /**
     * Pending player requests for one club, oldest first, found by sorting on the timestamp.
     */
    public List<ClubJoinRequest> findPendingJoinRequestsByClub(int clubId) {
        RepositorySearchQuery<ClubJoinRequest> query = createSearchQuery();

        query.filter(cjr -> cjr.getClubId() == clubId);
        query.filter(cjr -> cjr.getStatus() == ClubJoinRequestStatus.PENDING);
        query.filter(cjr -> cjr.getSource() == ClubJoinRequestSource.PLAYER);

        query.sort(Comparator.comparing(ClubJoinRequest::getTimeStamp));

        return query.many();
    }

    public List<ClubJoinRequest> findPendingOrDeniedJoinRequestsByPlayer(int playerId) {
        RepositorySearchQuery<ClubJoinRequest> query = createSearchQuery();

        query.filter(cjr -> cjr.getPlayerId() == playerId);
        // Denied requests are included so a player can still see refusals along with open
        // requests.
        query.filter(cjr -> cjr.getStatus() == ClubJoinRequestStatus.PENDING || cjr.getStatus() == ClubJoinRequestStatus.DENIED);
        query.filter(cjr -> cjr.getSource() == ClubJoinRequestSource.PLAYER);

        return query.many();
    }

    /**
     * A single result is used because at most one pending request per club and player is expected.
     */
    public Optional<ClubJoinRequest> findPendingJoinRequestByClubAndPlayer(int clubId, int playerId) {
        RepositorySearchQuery<ClubJoinRequest> query = createSearchQuery();

        query.filter(cjr -> cjr.getClubId() == clubId);
        query.filter(cjr -> cjr.getPlayerId() == playerId);
        query.filter(cjr -> cjr.getStatus() == ClubJoinRequestStatus.PENDING);
        query.filter(cjr -> cjr.getSource() == ClubJoinRequestSource.PLAYER);

        return query.single();
    }

    /**
     * The same filters as the player-request finders, but with source CLUB, so only invites sent
     * to this player come back.
     */
    public List<ClubJoinRequest> findPendingJoinInvitesByPlayer(int playerId) {
        RepositorySearchQuery<ClubJoinRequest> query = createSearchQuery();

        query.filter(cjr -> cjr.getPlayerId() == playerId);
        query.filter(cjr -> cjr.getStatus() == ClubJoinRequestStatus.PENDING);
        query.filter(cjr -> cjr.getSource() == ClubJoinRequestSource.CLUB);

        return query.many();
    }

    public List<ClubJoinRequest> findPendingOrDeniedJoinInvitesByClub(int clubId) {
        RepositorySearchQuery<ClubJoinRequest> query = createSearchQuery();

        query.filter(cjr -> cjr.getClubId() == clubId);
        query.filter(cjr -> cjr.getStatus() == ClubJoinRequestStatus.PENDING || cjr.getStatus() == ClubJoinRequestStatus.DENIED);
        query.filter(cjr -> cjr.getSource() == ClubJoinRequestSource.CLUB);

        return query.many();
    }

    public Optional<ClubJoinRequest> findPendingJoinInviteByClubAndPlayer(int clubId, int playerId) {
        RepositorySearchQuery<ClubJoinRequest> query = createSearchQuery();

        query.filter(cjr -> cjr.getClubId() == clubId);
        query.filter(cjr -> cjr.getPlayerId() == playerId);
        query.filter(cjr -> cjr.getStatus() == ClubJoinRequestStatus.PENDING);
        query.filter(cjr -> cjr.getSource() == ClubJoinRequestSource.CLUB);

        return query.single();
    }

    /**
     * Counts invites of any status whose timestamp is strictly after time; an invite stamped
     * exactly at time is not counted. With five invites in the window, the result is 5.
     */
    public int findJoinInvitesCountSentByClubSinceTime(int clubId, Date time) {
        RepositorySearchQuery<ClubJoinRequest> query = createSearchQuery();

        query.filter(cjr -> cjr.getClubId() == clubId);
        query.filter(cjr -> cjr.getTimeStamp().after(time));
        query.filter(cjr -> cjr.getSource() == ClubJoinRequestSource.CLUB);

        return (int) query.count();
    }
}
