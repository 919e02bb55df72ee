package com.sydalix.core.ban;

import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * A ban on a player id or on an IP address; a null expiry time means the ban is permanent.
 */
@Getter
public class Ban {

    /**
     * Set from the generated key once the row is inserted; 0 until then.
     */
    @Setter
    private int id;
    /**
     * Boxed so it can be null, since a ban may target an IP address instead of a player id.
     */
    private final Integer playerId;
    private final String ipAddress;
    private final int bannedByPlayerId;
    private final Date timeStamp;
    private final Date expiryTime;
    private final String reason;
    private final boolean active;

    /**
     * All fields except id are final; only the generated key is written back after insert.
     */
    public Ban(int id, Integer playerId, String ipAddress, int bannedByPlayerId, Date timeStamp, Date expiryTime, String reason, boolean active) {
        this.id = id;
        this.playerId = playerId;
        this.ipAddress = ipAddress;
        this.bannedByPlayerId = bannedByPlayerId;
        this.timeStamp = timeStamp;
        this.expiryTime = expiryTime;
        this.reason = reason;
        this.active = active;
    }
}
