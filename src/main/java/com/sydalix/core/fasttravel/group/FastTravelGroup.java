/*
 * Holds one fast travel group's name, cost and access script as an immutable entity keyed by id,
 * with equality and hashing on the id alone.
 */
package com.sydalix.core.fasttravel.group;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * A group of fast travel points sharing one cost and one access script.
 */
public class FastTravelGroup implements RepositoryEntity<Integer> {
    private final int id;
    private final String name;
    /**
     * A double stored as given; no sign or range check happens here.
     */
    private final double cost;
    private final String accessScript;

    public FastTravelGroup(int id, String name, double cost, String accessScript) {
        this.id = id;
        this.name = name;
        this.cost = cost;
        this.accessScript = accessScript;
    }

    @Override
    public Integer getKey() {
        // Boxes the id directly; this is the same value as getId.
        return id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getCost() {
        return cost;
    }

    public String getAccessScript() {
        return accessScript;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FastTravelGroup that = (FastTravelGroup) o;
        // Groups with the same id are equal regardless of their cost or script.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
