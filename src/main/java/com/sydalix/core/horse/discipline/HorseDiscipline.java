/*
 * Links one horse to one discipline it is certified in, keyed by the pair of ids. Both ids are
 * final, so the object never changes after construction.
 */
package com.sydalix.core.horse.discipline;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * A discipline a horse is certified in.
 */
public class HorseDiscipline extends HorseDisciplineAdapter implements RepositoryEntity<HorseDisciplineKey> {

    private final int horseId;
    private final int disciplineId;

    public HorseDiscipline(int horseId, int disciplineId) {
        this.horseId = horseId;
        this.disciplineId = disciplineId;
    }

    @Override
    public HorseDisciplineKey getKey() {
        // Builds a new key from both ids on every call.
        return new HorseDisciplineKey(horseId, disciplineId);
    }

    public int getHorseId() {
        return horseId;
    }

    /**
     * Overrides getDisciplineId from HorseDisciplineAdapter, so code written against the adapter
     * reads the id from this field.
     */
    @Override
    public int getDisciplineId() {
        return disciplineId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HorseDiscipline that = (HorseDiscipline) o;
        // Horse 2 in discipline 5 equals any other object of this class holding the same two ids.
        return horseId == that.horseId && disciplineId == that.disciplineId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(horseId, disciplineId);
    }
}
