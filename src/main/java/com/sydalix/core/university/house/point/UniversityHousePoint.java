package com.sydalix.core.university.house.point;

import com.sydalix.base.repository.RepositoryEntity;

/**
 * One award of points to a house, optionally earned by a player; identity is the id only.
 */
public class UniversityHousePoint implements RepositoryEntity<Integer> {

    /**
     * This is not final so setId can fill in the generated key. Equals and hashCode follow it, so
     * set it before the point goes into a hash set or becomes a map key.
     */
    private int id;
    private final int houseId;
    /**
     * Null when the points were awarded to the house without a player.
     */
    private final Integer playerId;
    private final long timeStamp;
    /**
     * The amount is stored as given, with no sign or range check.
     */
    private final int amount;

    public UniversityHousePoint(int id, int houseId, Integer playerId, long timeStamp, int amount) {
        this.id = id;
        this.houseId = houseId;
        this.playerId = playerId;
        this.timeStamp = timeStamp;
        this.amount = amount;
    }

    @Override
    public Integer getKey() {
        return id;
    }

    /**
     * Set once the database assigns a key.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getHouseId() {
        return houseId;
    }

    public Integer getPlayerId() {
        return playerId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UniversityHousePoint that = (UniversityHousePoint) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
