/*
 * Records one provision event for a horse: which provision, how many grams, of what type, when,
 * and whether it was expired or spoiled at the time. Everything but the id is fixed at
 * construction, and getKey, equals and hashCode all rest on the id.
 */
package com.sydalix.core.horse.provision.log;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.common.ProvisionType;

import java.util.Objects;

/**
 * One provision a horse was fed or given to drink; the id is zero until the database assigns one on
 * insert.
 */
public class ProvisionHorseLog implements RepositoryEntity<Integer> {

    private int id;
    /**
     * Boxed, so unlike horseId it can hold null; unboxing a null value into an int throws
     * NullPointerException.
     */
    private final Integer provisionId;
    private final int horseId;
    private final long timeStamp;
    /**
     * Stored as given; nothing here rejects zero or negative amounts.
     */
    private final double grams;
    private final ProvisionType type;
    private final boolean wasExpired;
    private final boolean wasSpoiled;

    public ProvisionHorseLog(int id, Integer provisionId, int horseId, long timeStamp, double grams, ProvisionType type, boolean wasExpired, boolean wasSpoiled) {
        this.id = id;
        this.provisionId = provisionId;
        this.horseId = horseId;
        this.timeStamp = timeStamp;
        this.grams = grams;
        this.type = type;
        this.wasExpired = wasExpired;
        this.wasSpoiled = wasSpoiled;
    }

    /**
     * Boxes the int id into the Integer key the repository interface is typed with.
     */
    @Override
    public Integer getKey() {
        return getId();
    }

    public int getId() {
        return id;
    }

    /**
     * Changes the value equals and hashCode read, so a hashed collection that held the log before
     * this call no longer finds it.
     */
    public void setId(int id) {
        this.id = id;
    }

    public Integer getProvisionId() {
        return provisionId;
    }

    public int getHorseId() {
        return horseId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public double getGrams() {
        return grams;
    }

    public ProvisionType getType() {
        return type;
    }

    public boolean isWasExpired() {
        return wasExpired;
    }

    public boolean isWasSpoiled() {
        return wasSpoiled;
    }

    /**
     * Equal only when ids match; getClass keeps subclasses apart, and unsaved logs with id zero
     * all compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProvisionHorseLog that = (ProvisionHorseLog) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
