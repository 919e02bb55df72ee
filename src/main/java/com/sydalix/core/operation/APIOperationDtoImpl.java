/*
 * Exposes an Operation through the APIOperationDto interface, passing id, name, description and
 * additional horse count straight through.
 */
package com.sydalix.core.operation;

import com.sydalix.api.common.APIOperationDto;

import java.util.Objects;

public class APIOperationDtoImpl implements APIOperationDto {
    private final Operation operation;

    public APIOperationDtoImpl(Operation operation) {
        this.operation = operation;
    }

    @Override
    public int getId() {
        return operation.getId();
    }

    @Override
    public String getName() {
        return operation.getName();
    }

    @Override
    public String getDescription() {
        return operation.getDescription();
    }

    @Override
    public int getAdditionalHorsesRequired() {
        return operation.getAdditionalHorsesRequired();
    }

    /**
     * Not declared by the interface; returns the wrapped entity itself.
     */
    public Operation getOperation() {
        return operation;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;

        APIOperationDtoImpl that = (APIOperationDtoImpl) o;
        // Operation equality compares ids only, so two DTOs over separately loaded copies of one
        // operation are equal.
        return Objects.equals(operation, that.operation);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, because the wrapped operation's hash is built from its id alone.
        return Objects.hashCode(operation);
    }

    @Override
    public String toString() {
        return getName();
    }
}
