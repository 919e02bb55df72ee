/*
 * Holds a single leaderboard score as a repository entity keyed by its integer id. Every field
 * except the id is fixed at construction, and equality and hashing both rest on the id alone.
 */
package com.sydalix.core.leaderboard.entry;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * One score a player posted on a leaderboard. The id is set once the row is inserted.
 */
public class LeaderboardEntry implements RepositoryEntity<Integer> {

    /**
     * This field is not final because setId overwrites it after creation, and getKey boxes this
     * same value.
     */
    private int id;
    private final int leaderboardId;
    private final int playerId;
    private final double value;
    private final long timeStamp;

    public LeaderboardEntry(int id, int leaderboardId, int playerId, double value, long timeStamp) {
        this.id = id;
        this.leaderboardId = leaderboardId;
        this.playerId = playerId;
        this.value = value;
        this.timeStamp = timeStamp;
    }

    @Override
    public Integer getKey() {
        return id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLeaderboardId() {
        return leaderboardId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public double getValue() {
        return value;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LeaderboardEntry that = (LeaderboardEntry) o;
        // Only the id is compared, so two entries created with the same id are equal whatever
        // their score, player or time. Set the id before storing an entry in a hash-based
        // collection, because the hash follows it.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
