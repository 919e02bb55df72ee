/*
 * Holds one log entry for a horse: the player involved, the time, the log type and the message.
 * Every field but id is final; setId lets the key be filled in after the row is inserted, and
 * getKey, equals and hashCode all read that id.
 */
package com.sydalix.core.horse.horselog;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.common.HorseLogType;

import java.util.Objects;

/**
 * One entry in a horse's log; the id is zero until the database assigns one on insert.
 */
public class HorseLog implements RepositoryEntity<Integer> {

    /**
     * Changed only by setId. Until then every new entry holds 0, and all such entries compare
     * equal and share one hash code.
     */
    private int id;
    private final int horseId;
    private final int playerId;
    private final long timeStamp;
    private final HorseLogType logType;
    private final String message;

    public HorseLog(int id, int horseId, int playerId, long timeStamp, HorseLogType logType, String message) {
        this.id = id;
        this.horseId = horseId;
        this.playerId = playerId;
        this.timeStamp = timeStamp;
        this.logType = logType;
        this.message = message;
    }

    @Override
    public Integer getKey() {
        return getId();
    }

    public int getId() {
        return id;
    }

    /**
     * Call this before placing the entry in any hash-based collection, since it changes the hash
     * code.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getHorseId() {
        return horseId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public HorseLogType getLogType() {
        return logType;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HorseLog that = (HorseLog) o;
        // Compares ids only, so two entries with the same id but different messages or types are
        // equal.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
