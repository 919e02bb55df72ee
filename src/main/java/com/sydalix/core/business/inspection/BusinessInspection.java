/*
 * Record of one business inspection, keyed by id, holding the business, the inspector, the time,
 * the pass result and notes. Everything except the id is fixed at construction.
 */
package com.sydalix.core.business.inspection;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Date;
import java.util.Objects;

/**
 * One inspection of a business by an inspecting player. The id is set once the row is inserted.
 */
public class BusinessInspection implements RepositoryEntity<Integer> {
    /**
     * Equality and hashing use this field. Unsaved inspections built with the same placeholder id,
     * such as two built with 0, compare equal until setId gives them distinct keys.
     */
    private int id;
    private final int businessId;
    private final int inspectorId;
    private final Date timeStamp;
    private final boolean passed;
    private final String notes;

    public BusinessInspection(int id, int businessId, int inspectorId, Date timeStamp, boolean passed, String notes) {
        this.id = id;
        this.businessId = businessId;
        this.inspectorId = inspectorId;
        this.timeStamp = timeStamp;
        this.passed = passed;
        this.notes = notes;
    }

    @Override
    public Integer getKey() {
        return getId();
    }

    public int getId() {
        return id;
    }

    /**
     * Changing the id changes hashCode, so call this before the instance is placed in any hashed
     * collection.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getBusinessId() {
        return businessId;
    }

    public int getInspectorId() {
        return inspectorId;
    }

    public Date getTimeStamp() {
        return timeStamp;
    }

    public boolean isPassed() {
        return passed;
    }

    public String getNotes() {
        return notes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BusinessInspection that = (BusinessInspection) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
