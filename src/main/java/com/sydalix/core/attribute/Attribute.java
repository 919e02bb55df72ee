/*
 * Abstract base for attribute definitions that holds an id, names, a description and two script
 * strings, and exposes them read-only as a repository entity keyed by id. Subclasses pass every
 * value through the protected constructor, and no field changes afterwards.
 */
package com.sydalix.core.attribute;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * State shared by horse and player attribute definitions.
 */
public abstract class Attribute implements RepositoryEntity<Integer> {

    /**
     * Only the id takes part in equality, hashing and the repository key.
     */
    private final int id;
    private final String name;
    private final String identifier;
    private final String description;
    private final String trueConditionScript;
    private final String displayScript;

    protected Attribute(int id, String name, String identifier, String description, String trueConditionScript, String displayScript) {
        this.id = id;
        this.name = name;
        this.identifier = identifier;
        this.description = description;
        this.trueConditionScript = trueConditionScript;
        this.displayScript = displayScript;
    }

    @Override
    public Integer getKey() {
        return getId();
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

    public String getTrueConditionScript() {
        return trueConditionScript;
    }

    public String getDisplayScript() {
        return displayScript;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing runtime classes rather than using instanceof means two subclass instances with
        // the same id but different classes are unequal.
        if (o == null || getClass() != o.getClass()) return false;
        Attribute attribute = (Attribute) o;
        return id == attribute.id;
    }

    @Override
    public int hashCode() {
        // Hashes the id alone to match equals; for id 5, Objects.hash gives 31 + 5 = 36.
        return Objects.hash(id);
    }
}
