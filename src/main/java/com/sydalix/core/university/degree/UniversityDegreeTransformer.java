/*
 * Converts between degree entities and API DTOs by wrapping and unwrapping
 * APIUniversityDegreeDtoImpl.
 */
package com.sydalix.core.university.degree;

import com.sydalix.api.common.APIUniversityDegreeDto;

public class UniversityDegreeTransformer {

    public APIUniversityDegreeDto toDto(UniversityDegree universityDegree) {
        return new APIUniversityDegreeDtoImpl(universityDegree);
    }

    public UniversityDegree fromDto(APIUniversityDegreeDto dto) {
        // Only this package's own wrapper can be unwrapped. Any other implementation, or null,
        // throws IllegalArgumentException.
        if (dto instanceof APIUniversityDegreeDtoImpl dtoImpl) {
            return dtoImpl.getUniversityDegree();
        }
        throw new IllegalArgumentException("Invalid DTO");
    }
}
