/*
 * Immutable business category record keyed by id, holding names, an inspection period in days, an
 * inspection guide and an enabled flag; equality and hashing compare the id only.
 */
package com.sydalix.core.business.category;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * A kind of business; its inspection period sets how often a business of this kind is inspected.
 */
public class BusinessCategory implements RepositoryEntity<Integer> {
    private final int id;
    private final String name;
    private final String description;
    private final int inspectionPeriodDays;
    private final String inspectionGuide;
    /**
     * Disabled categories are still ordinary instances, and isEnabled is the only way to tell them
     * apart.
     */
    private final boolean enabled;

    public BusinessCategory(int id, String name, String description, int inspectionPeriodDays, String inspectionGuide,
                            boolean enabled) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.inspectionPeriodDays = inspectionPeriodDays;
        this.inspectionGuide = inspectionGuide;
        this.enabled = enabled;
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

    public int getInspectionPeriodDays() {
        return inspectionPeriodDays;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass instance with the same id is unequal.
        if (o == null || getClass() != o.getClass()) return false;
        BusinessCategory that = (BusinessCategory) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        // For id 2, Objects.hash returns 31 + 2 = 33.
        return Objects.hash(id);
    }
}
