/*
 * Link entity that ties a degree to a module with an integer weight. It is keyed by a composite of
 * both ids so that it can be held in a repository.
 */
package com.sydalix.core.university.degreemodule;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

public class UniversityDegreeModule implements RepositoryEntity<UniversityDegreeModuleKey> {

    private final UniversityDegreeModuleKey key;
    /**
     * The weight is carried alongside the key but is not part of the entity's identity.
     */
    private final int weight;

    public UniversityDegreeModule(int degreeId, int moduleId, int weight) {
        this.key = new UniversityDegreeModuleKey(degreeId, moduleId);
        this.weight = weight;
    }

    @Override
    public UniversityDegreeModuleKey getKey() {
        return key;
    }

    public int getDegreeId() {
        return getKey().degreeId();
    }

    public int getModuleId() {
        return this.key.moduleId();
    }

    public int getWeight() {
        return weight;
    }

    /**
     * Equality and hashing use only the composite key, so two links for the same degree and module
     * with different weights count as the same entity.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UniversityDegreeModule that = (UniversityDegreeModule) o;
        return Objects.equals(key, that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key);
    }
}
