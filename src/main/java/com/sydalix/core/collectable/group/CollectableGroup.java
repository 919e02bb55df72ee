/*
 * Holds one collectable group's fixed row data, its reward amounts and its id, as an immutable
 * value. The repository layer reads it through getKey, and equality and hashing use the id alone,
 * so lookups by key and by object agree.
 */
package com.sydalix.core.collectable.group;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * A set of collectables; finding all of them earns the group's rewards.
 */
public class CollectableGroup implements RepositoryEntity<Integer> {

    /**
     * The only field that equals and hashCode read; name, identifier and rewards play no part in
     * identity.
     */
    private final int id;
    private final String name;
    private final String identifier;
    private final int xpReward;
    private final double moneyReward;

    public CollectableGroup(int id, String name, String identifier, int xpReward, double moneyReward) {
        this.id = id;
        this.name = name;
        this.identifier = identifier;
        this.xpReward = xpReward;
        this.moneyReward = moneyReward;
    }

    @Override
    public Integer getKey() {
        // Boxes the int id, so a group with id 7 is found under key Integer 7.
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

    public int getXpReward() {
        return xpReward;
    }

    public double getMoneyReward() {
        return moneyReward;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CollectableGroup that = (CollectableGroup) o;
        // Two groups with the same id compare equal even if their names or rewards differ.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
