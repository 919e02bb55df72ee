/*
 * Wraps a Provision to expose its id, name, identifier and description through the APIProvisionDto
 * interface, reading each value from the wrapped object on every call. Equality and hash code
 * delegate to the wrapped Provision, so two wrappers around equal provisions behave as the same
 * key in maps and sets.
 */
package com.sydalix.core.provision;

import com.sydalix.api.common.APIProvisionDto;

import java.util.Objects;

public class APIProvisionDtoImpl implements APIProvisionDto {

    private final Provision provision;

    public APIProvisionDtoImpl(Provision provision) {
        this.provision = provision;
    }

    @Override
    public int getId() {
        return provision.getId();
    }

    @Override
    public String getName() {
        return provision.getName();
    }

    @Override
    public String getIdentifier() {
        return provision.getIdentifier();
    }

    @Override
    public String getDescription() {
        return provision.getDescription();
    }

    /**
     * Gives core code the full Provision behind the API view.
     */
    public Provision getProvision() {
        return provision;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        APIProvisionDtoImpl that = (APIProvisionDtoImpl) o;
        return Objects.equals(provision, that.provision);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(provision);
    }

    @Override
    public String toString() {
        return getName();
    }
}
