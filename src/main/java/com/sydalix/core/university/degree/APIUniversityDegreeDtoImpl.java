/*
 * Exposes a UniversityDegree through the public API degree interface by forwarding each getter to
 * the wrapped entity. The entity stays reachable through getUniversityDegree, so the transformer
 * can unwrap it again.
 */
package com.sydalix.core.university.degree;

import com.sydalix.api.common.APIUniversityDegreeDto;

import java.util.Objects;

public class APIUniversityDegreeDtoImpl implements APIUniversityDegreeDto {

    private final UniversityDegree universityDegree;

    public APIUniversityDegreeDtoImpl(UniversityDegree universityDegree) {
        this.universityDegree = universityDegree;
    }

    @Override
    public int getId() {
        return universityDegree.getId();
    }

    @Override
    public String getName() {
        return universityDegree.getName();
    }

    @Override
    public String getDescription() {
        return universityDegree.getDescription();
    }

    @Override
    public double getAwardFee() {
        return universityDegree.getAwardFee();
    }

    public UniversityDegree getUniversityDegree() {
        return universityDegree;
    }

    /**
     * Two wrappers are equal when they wrap equal degrees, so separate toDto calls for the same
     * degree compare and hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        APIUniversityDegreeDtoImpl that = (APIUniversityDegreeDtoImpl) o;
        return Objects.equals(universityDegree, that.universityDegree);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(universityDegree);
    }

    @Override
    public String toString() {
        // Prints the degree name, so string concatenation with the DTO shows that name.
        return getName();
    }
}
