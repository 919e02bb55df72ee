/*
 * Records one weighing as horse id, timestamp and weight. The database id is the only mutable
 * field and the sole basis of the key and of equality.
 */
package com.sydalix.core.horse.weight;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * One weighing of a horse; the id is zero until the database assigns one on insert.
 */
public class HorseWeightLog implements RepositoryEntity<Integer> {

    private int id;
    private final int horseId;
    private final long timeStamp;
    /**
     * Stored as given, in whatever unit the caller used; nothing here checks for zero or negative
     * weights.
     */
    private final double weight;

    public HorseWeightLog(int id, int horseId, long timeStamp, double weight) {
        this.id = id;
        this.horseId = horseId;
        this.timeStamp = timeStamp;
        this.weight = weight;
    }

    @Override
    public Integer getKey() {
        return getId();
    }

    public int getId() {
        return id;
    }

    /**
     * Changes hashCode too, so a log held in a hash set before its id is assigned is not found
     * there afterwards.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getHorseId() {
        return horseId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public double getWeight() {
        return weight;
    }

    /**
     * Two weighings with the same id are equal even when their weights differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HorseWeightLog that = (HorseWeightLog) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
