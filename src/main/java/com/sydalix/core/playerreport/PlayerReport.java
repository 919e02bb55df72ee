package com.sydalix.core.playerreport;

import lombok.Getter;
import lombok.Setter;

/**
 * A report filed by one player against another; the time stamp is epoch milliseconds.
 */
@Getter
public class PlayerReport {

    /**
     * Set from the generated key once the row is inserted; 0 until then.
     */
    @Setter
    private int id;
    /**
     * Lombok generates getters for every field, but only id gets a setter.
     */
    private final int reporterId;
    private final int reportedPlayerId;
    private final long timeStamp;
    private final String message;

    /**
     * The id is left at 0 here and is written back after the insert.
     */
    public PlayerReport(int reporterId, int reportedPlayerId, long timeStamp, String message) {
        this.reporterId = reporterId;
        this.reportedPlayerId = reportedPlayerId;
        this.timeStamp = timeStamp;
        this.message = message;
    }
}
