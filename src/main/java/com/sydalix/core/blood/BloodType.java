/*
 * Immutable blood type record keyed by id, carrying a text identifier and a whole-number
 * percentage; equality and hashing compare the id only.
 */
package com.sydalix.core.blood;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * A blood type and the share of horses that carry it.
 */
public class BloodType implements RepositoryEntity<Integer> {

    private final int id;
    private final String identifier;
    /**
     * An int, so each share is a whole number of percent, stored as given.
     */
    private final int percentage;

    public BloodType(int id, String identifier, int percentage) {
        this.id = id;
        this.identifier = identifier;
        this.percentage = percentage;
    }

    @Override
    public Integer getKey() {
        return getId();
    }

    public int getId() {
        return id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getPercentage() {
        return percentage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Two records with the same id are equal even when their identifier or percentage differ.
        BloodType that = (BloodType) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
