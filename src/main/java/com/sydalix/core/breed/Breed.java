/*
 * Holds one breed's rules in final fields: coat policies, height and weight ranges, conformation
 * thresholds, and a custom horse flag that BreedRepository.findForCustomHorses filters on.
 * BreedDatabase builds it from a BREED row plus its child tables. The repository keys it by id
 * through getKey and indexes it by identifier. Equality and hashing use only the id.
 */
package com.sydalix.core.breed;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.common.BreedCoatPolicy;

import java.util.List;
import java.util.Objects;

/**
 * A horse breed. It stores the criteria for what is considered correct for a particular breed.
 */
public class Breed implements RepositoryEntity<Integer> {

    private final int id;
    private final String name;
    private final String identifier;
    private final String description;
    /**
     * Read from the GRAY_POLICY column, separately from the per-color policies in colors.
     */
    private final BreedCoatPolicy grayPolicy;
    /**
     * The constructor stores these lists as passed, without copying, so whoever built them still
     * shares them with this breed.
     */
    private final List<BreedColor> colors;
    private final List<BreedMarking> markings;
    private final List<BreedMarkingGroup> markingGroups;
    /**
     * Raw text from the CONDITION_SCRIPT column; nothing in this class parses or runs it.
     */
    private final String conditionScript;
    /**
     * Filled from the MINIMUM_BASE_HEIGHT and MAXIMUM_BASE_HEIGHT columns. The constructor does
     * not check that the minimum is at most the maximum.
     */
    private final double minimumHeight;
    private final double maximumHeight;
    private final List<BreedConformationRating> conformationRatings;
    private final boolean availableForCustomHorses;
    /**
     * Weight limits are kept separately for stallions and mares; as with the heights, nothing here
     * enforces an order between minimum and maximum.
     */
    private final double stallionMinimumWeight;
    private final double stallionMaximumWeight;
    private final double mareMinimumWeight;
    private final double mareMaximumWeight;

    public Breed(int id, String name, String identifier, String description, BreedCoatPolicy grayPolicy, List<BreedColor> colors, List<BreedMarking> markings, List<BreedMarkingGroup> markingGroups, String conditionScript, double minimumHeight, double maximumHeight, List<BreedConformationRating> conformationRatings, boolean availableForCustomHorses, double stallionMinimumWeight, double stallionMaximumWeight, double mareMinimumWeight, double mareMaximumWeight) {
        this.id = id;
        this.name = name;
        this.identifier = identifier;
        this.description = description;
        this.grayPolicy = grayPolicy;
        this.colors = colors;
        this.markings = markings;
        this.markingGroups = markingGroups;
        this.conditionScript = conditionScript;
        this.minimumHeight = minimumHeight;
        this.maximumHeight = maximumHeight;
        this.conformationRatings = conformationRatings;
        this.availableForCustomHorses = availableForCustomHorses;
        this.stallionMinimumWeight = stallionMinimumWeight;
        this.stallionMaximumWeight = stallionMaximumWeight;
        this.mareMinimumWeight = mareMinimumWeight;
        this.mareMaximumWeight = mareMaximumWeight;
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

    public String getDescription() {
        return description;
    }

    public BreedCoatPolicy getGrayPolicy() {
        return grayPolicy;
    }

    public List<BreedColor> getColors() {
        return colors;
    }

    public List<BreedMarking> getMarkings() {
        return markings;
    }

    public List<BreedMarkingGroup> getMarkingGroups() {
        return markingGroups;
    }

    public String getConditionScript() {
        return conditionScript;
    }

    public double getMinimumHeight() {
        return minimumHeight;
    }

    public double getMaximumHeight() {
        return maximumHeight;
    }

    public List<BreedConformationRating> getConformationRatings() {
        return conformationRatings;
    }

    public boolean isAvailableForCustomHorses() {
        return availableForCustomHorses;
    }

    public double getStallionMinimumWeight() {
        return stallionMinimumWeight;
    }

    public double getStallionMaximumWeight() {
        return stallionMaximumWeight;
    }

    public double getMareMinimumWeight() {
        return mareMinimumWeight;
    }

    public double getMareMaximumWeight() {
        return mareMaximumWeight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Breed breed = (Breed) o;
        // Only the id is compared, so two instances with id 5 but different names are equal;
        // hashCode stays consistent with this by hashing only the id.
        return id == breed.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        // Returns the display name, so string concatenation and logging show the name rather than
        // the id.
        return name;
    }
}
