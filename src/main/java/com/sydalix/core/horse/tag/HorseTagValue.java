/*
 * Holds one horse's numeric value for one tag, keyed by the pair of horse id and tag UUID rather
 * than by a generated id. Only the value can change, and it takes no part in the key, equals or
 * hashCode.
 */
package com.sydalix.core.horse.tag;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;
import java.util.UUID;

/**
 * The value one horse holds for one tag.
 */
public class HorseTagValue implements RepositoryEntity<HorseTagValueKey> {

    private final int horseId;
    private final UUID tagId;
    private double value;

    public HorseTagValue(int horseId, UUID tagId, double value) {
        this.horseId = horseId;
        this.tagId = tagId;
        this.value = value;
    }

    @Override
    public HorseTagValueKey getKey() {
        // Builds a new HorseTagValueKey from the two fixed fields on every call, so repeated calls
        // return distinct key objects.
        return new HorseTagValueKey(horseId, tagId);
    }

    public int getHorseId() {
        return horseId;
    }

    public UUID getTagId() {
        return tagId;
    }

    public double getValue() {
        return value;
    }

    /**
     * Because value is outside equals and hashCode, changing it leaves the instance findable in
     * hashed collections.
     */
    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HorseTagValue that = (HorseTagValue) o;
        // Objects.equals treats two null tag ids as equal.
        return horseId == that.horseId && Objects.equals(tagId, that.tagId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(horseId, tagId);
    }
}
