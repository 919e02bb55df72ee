/*
 * Adapts a Tack to the APITackDto interface by delegating the id, name and description reads to
 * the wrapped tack.
 */
package com.sydalix.core.tack;

import com.sydalix.api.common.APITackDto;

import java.util.Objects;

public class APITackDtoImpl implements APITackDto {

    private final Tack tack;

    public APITackDtoImpl(Tack tack) {
        this.tack = tack;
    }

    @Override
    public int getId() {
        return tack.getId();
    }

    @Override
    public String getName() {
        return tack.getName();
    }

    @Override
    public String getDescription() {
        return tack.getDescription();
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashing follow the wrapped Tack's own equals and hashCode, so wrappers
        // around equal tacks act as the same map key.
        if (o == null || getClass() != o.getClass()) return false;
        APITackDtoImpl that = (APITackDtoImpl) o;
        return Objects.equals(tack, that.tack);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(tack);
    }

    @Override
    public String toString() {
        // Prints as the tack's name.
        return getName();
    }

}
