/*
 * Holds one allele's configuration: its numeric id, the Allele constant it describes, its display
 * text and its ordering. The int id is its repository key and the only field equality and hashing
 * use. Two configs with the same id are therefore equal whatever their other fields hold.
 */
package com.sydalix.core.allele;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * One row of the ALLELE table, attached to its {@link Allele} constant when the data loads.
 */
public class AlleleConfig implements RepositoryEntity<Integer> {

    private final int id;
    private final Allele identifier;
    private final String name;
    private final String description;
    private final int displayOrder;
    /**
     * Text shown for the dominant and the recessive form respectively.
     */
    private final String dominantDisplay;
    private final String recessiveDisplay;

    public AlleleConfig(int id, Allele identifier, String name, String description, int displayOrder, String dominantDisplay, String recessiveDisplay) {
        this.id = id;
        this.identifier = identifier;
        this.name = name;
        this.description = description;
        this.displayOrder = displayOrder;
        this.dominantDisplay = dominantDisplay;
        this.recessiveDisplay = recessiveDisplay;
    }

    @Override
    public Integer getKey() {
        // Boxes the int id to serve as the RepositoryEntity key.
        return getId();
    }

    public int getId() {
        return id;
    }

    public Allele getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getDominantDisplay() {
        return dominantDisplay;
    }

    public String getRecessiveDisplay() {
        return recessiveDisplay;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares getClass rather than using instanceof, so a subclass instance never equals a
        // plain AlleleConfig.
        if (o == null || getClass() != o.getClass()) return false;
        AlleleConfig that = (AlleleConfig) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        // Hashes only the id, consistent with equals.
        return Objects.hash(id);
    }
}
