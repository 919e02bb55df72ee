/*
 * Immutable record of a medicine category, exposed to the repository layer under its integer id.
 * All four fields are set once in the constructor, and equality and hashing use only that id.
 */
package com.sydalix.core.medicine.category;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * A category that medicines are grouped under.
 */
public class MedicineCategory implements RepositoryEntity<Integer> {

    private final int id;
    private final String identifier;
    private final String name;
    private final String description;

    public MedicineCategory(int id, String identifier, String name, String description) {
        this.id = id;
        this.identifier = identifier;
        this.name = name;
        this.description = description;
    }

    @Override
    public Integer getKey() {
        // Goes through getId, so the key and equality always agree on the same int, boxed here to
        // Integer.
        return getId();
    }

    public int getId() {
        return id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MedicineCategory that = (MedicineCategory) o;
        // Identifier, name and description are ignored, so two categories loaded with the same id
        // count as one.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
