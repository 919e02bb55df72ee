/*
 * Stores one ride as a horse id, a player id and start and end times. The id is the only mutable
 * field and the sole basis of equality and of the repository key.
 */
package com.sydalix.core.horse.ridelog;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * One ride of a player on a horse, from start to end in epoch milliseconds; the id is zero until
 * the database assigns one on insert.
 */
public class HorseRideLog implements RepositoryEntity<Integer> {

    private int id;
    private final int horseId;
    private final int playerId;
    private final long startTime;
    /**
     * No check keeps endTime at or after startTime; a ride from 1,000 to 91,000 spans 90,000 ms,
     * that is 90 seconds.
     */
    private final long endTime;

    public HorseRideLog(int id, int horseId, int playerId, long startTime, long endTime) {
        this.id = id;
        this.horseId = horseId;
        this.playerId = playerId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public Integer getKey() {
        return getId();
    }

    public int getId() {
        return id;
    }

    /**
     * Changes the hash as well as the key, so a hashed collection holding the log loses track of
     * it across this call.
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

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Two logs with the same id are equal even if their player or times differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HorseRideLog that = (HorseRideLog) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
