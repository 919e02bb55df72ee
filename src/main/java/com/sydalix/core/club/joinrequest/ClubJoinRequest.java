/*
 * Join request record keyed by id that links a club and a player, with a time, source and message
 * fixed at creation. After creation only the status and its message change, through setters, and
 * save hands the instance to ClubJoinRequestRepository.update through Services. Equality and
 * hashing use the id alone.
 */
package com.sydalix.core.club.joinrequest;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;
import com.sydalix.common.ClubJoinRequestSource;
import com.sydalix.common.ClubJoinRequestStatus;

import java.util.Date;
import java.util.Objects;

/**
 * A request from a player to join a club (source PLAYER) or an invite from a club (source CLUB).
 * The id is set from the generated key on insert.
 */
public class ClubJoinRequest implements RepositoryEntity<Integer> {
    private int id;
    private final int clubId;
    private final int playerId;
    private final Date timeStamp;
    /**
     * Final, so a request never switches between the two kinds.
     */
    private final ClubJoinRequestSource source;
    private final String message;
    /**
     * The status and statusMessage are set separately; updating one does not clear or change the
     * other.
     */
    private ClubJoinRequestStatus status;
    private String statusMessage;

    public ClubJoinRequest(int id, int clubId, int playerId, Date timeStamp, ClubJoinRequestSource source, String message, ClubJoinRequestStatus status, String statusMessage) {
        this.id = id;
        this.clubId = clubId;
        this.playerId = playerId;
        this.timeStamp = timeStamp;
        this.source = source;
        this.message = message;
        this.status = status;
        this.statusMessage = statusMessage;
    }

    @Override
    public Integer getKey() {
        return id;
    }

    public int getId() {
        return id;
    }

    /**
     * Alters the key behind equals and hashCode, so assign it before adding the request to a
     * hashed collection.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getClubId() {
        return clubId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public Date getTimeStamp() {
        return timeStamp;
    }

    public ClubJoinRequestSource getSource() {
        return source;
    }

    public String getMessage() {
        return message;
    }

    public ClubJoinRequestStatus getStatus() {
        return status;
    }

    public void setStatus(ClubJoinRequestStatus status) {
        // Changes this object only; follow with save to pass the new status to the repository.
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    @Override
    public void save() {
        Services.getService(ClubJoinRequestRepository.class).update(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ClubJoinRequest that = (ClubJoinRequest) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
