/*
 * Holds a stud registry's settings: display text, a string identifier, two requirement scripts,
 * two fees and the NPC ids attached to it. All fields are final and set once by the constructor.
 * The repository key, equals and hashCode use the int id only, not the string identifier, so two
 * registries sharing an identifier but with different ids stay distinct.
 */
package com.sydalix.core.studregistry;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.List;
import java.util.Objects;

/**
 * A stud registry a horse can be registered with, with its requirement scripts and fees.
 */
public class StudRegistry implements RepositoryEntity<Integer> {

    private final int id;
    private final String name;
    private final String identifier;
    private final String description;
    /**
     * The class only carries these scripts as strings and runs neither of them, so their content
     * is checked, if at all, wherever they are executed.
     */
    private final String initialRequirementScript;
    private final String requirementScript;
    private final double initialFee;
    private final double renewalFee;
    private final List<Integer> npcIds;

    public StudRegistry(int id, String name, String identifier, String description, String initialRequirementScript, String requirementScript, double initialFee, double renewalFee, List<Integer> npcIds) {
        this.id = id;
        this.name = name;
        this.identifier = identifier;
        this.description = description;
        this.initialRequirementScript = initialRequirementScript;
        this.requirementScript = requirementScript;
        this.initialFee = initialFee;
        this.renewalFee = renewalFee;
        // The list reference is stored without copying, so the caller and getNpcIds share one
        // list.
        this.npcIds = npcIds;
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

    public String getInitialRequirementScript() {
        return initialRequirementScript;
    }

    public String getRequirementScript() {
        return requirementScript;
    }

    public double getInitialFee() {
        return initialFee;
    }

    public double getRenewalFee() {
        return renewalFee;
    }

    public List<Integer> getNpcIds() {
        return npcIds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StudRegistry that = (StudRegistry) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
