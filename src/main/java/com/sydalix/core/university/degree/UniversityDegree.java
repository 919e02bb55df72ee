/*
 * Holds a degree's id, display name, string identifier, description and award fee, all final and
 * read through plain getters. The int id is the repository key and the only field equals and
 * hashCode compare, so the string identifier and fee have no part in identity.
 */
package com.sydalix.core.university.degree;

import com.sydalix.base.repository.RepositoryEntity;

/**
 * Degree a player can study for and be awarded against a fee; identity is the id only.
 */
public class UniversityDegree implements RepositoryEntity<Integer> {

    private final int id;
    private final String name;
    private final String identifier;
    private final String description;
    private final double awardFee;

    public UniversityDegree(int id, String name, String identifier, String description, double awardFee) {
        this.id = id;
        this.name = name;
        this.identifier = identifier;
        this.description = description;
        this.awardFee = awardFee;
    }

    @Override
    public Integer getKey() {
        return id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getDescription() {
        return description;
    }

    public double getAwardFee() {
        return awardFee;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UniversityDegree that = (UniversityDegree) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        // The raw id serves as the hash, so degrees with ids 3 and 4 hash to 3 and 4, and equal
        // ids always give equal hashes, as equals requires.
        return id;
    }
}
