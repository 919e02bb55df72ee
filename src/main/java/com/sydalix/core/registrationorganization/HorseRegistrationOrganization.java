/*
 * Describes a horse registration organization as a repository entity keyed by integer id. Its
 * name, description, NPC ids, condition script, price and number prefix are fixed. The next
 * registration number can be changed and then saved back through the repository.
 */
package com.sydalix.core.registrationorganization;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;

import java.util.List;
import java.util.Objects;

/**
 * An organization that registers horses, numbering them from its prefix and counter.
 */
public class HorseRegistrationOrganization implements RepositoryEntity<Integer> {

    private final int id;
    private final String name;
    private final String description;
    /**
     * The list reference is stored as given and returned as-is by getNpcIds.
     */
    private final List<Integer> npcIds;
    private final String conditionScript;
    private final double price;
    private final String registrationNumberPrefix;
    /**
     * The only mutable field. setNextRegistrationNumber replaces it, and save then passes the
     * whole object, with the new value, to the repository's update.
     */
    private int nextRegistrationNumber;

    public HorseRegistrationOrganization(int id, String name, String description, List<Integer> npcIds, String conditionScript, double price, String registrationNumberPrefix, int nextRegistrationNumber) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.npcIds = npcIds;
        this.conditionScript = conditionScript;
        this.price = price;
        this.registrationNumberPrefix = registrationNumberPrefix;
        this.nextRegistrationNumber = nextRegistrationNumber;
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

    public String getDescription() {
        return description;
    }

    public List<Integer> getNpcIds() {
        return npcIds;
    }

    public String getConditionScript() {
        return conditionScript;
    }

    public double getPrice() {
        return price;
    }

    public String getRegistrationNumberPrefix() {
        return registrationNumberPrefix;
    }

    public int getNextRegistrationNumber() {
        return nextRegistrationNumber;
    }

    public void setNextRegistrationNumber(int nextRegistrationNumber) {
        this.nextRegistrationNumber = nextRegistrationNumber;
    }

    @Override
    public void save() {
        // Fetches HorseRegistrationOrganizationRepository from Services on every call and calls
        // update with this object.
        Services.getService(HorseRegistrationOrganizationRepository.class).update(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HorseRegistrationOrganization that = (HorseRegistrationOrganization) o;
        // Ignores every field but the id, so a copy holding a different counter still equals the
        // original.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
