/*
 * Supplies the fields every item shares: an id, names, a description, a type discriminator, a mod
 * item name and tags, all fixed at construction with no setters. getKey is left to subclasses,
 * while equals and hashCode here compare the id together with the runtime class.
 */
package com.sydalix.core.item;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.List;
import java.util.Objects;

/**
 * Common part of every item row; the concrete subclass for each ECItemType adds its own fields and
 * its repository key.
 */
public abstract class ECItem implements RepositoryEntity<Integer> {
    private final int id;
    private final String name;
    private final String identifier;
    private final String description;
    /**
     * Passed in by the subclass constructor; nothing here checks that it matches the subclass.
     */
    private final ECItemType typeDiscriminator;
    private final String modItemName;
    /**
     * Stored and returned as the same list object, with no copy or null check.
     */
    private final List<ItemTag> tags;

    protected ECItem(int id, String name, String identifier, String description, ECItemType typeDiscriminator, String modItemName, List<ItemTag> tags) {
        this.id = id;
        this.name = name;
        this.identifier = identifier;
        this.description = description;
        this.typeDiscriminator = typeDiscriminator;
        this.modItemName = modItemName;
        this.tags = tags;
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

    public ECItemType getTypeDiscriminator() {
        return typeDiscriminator;
    }

    public String getModItemName() {
        return modItemName;
    }

    public List<ItemTag> getTags() {
        return tags;
    }

    /**
     * Uses getClass, so two items with the same id but different concrete subclasses are not
     * equal, while hashCode still gives them the same hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ECItem that = (ECItem) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
