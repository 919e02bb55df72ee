/*
 * Wraps house entities in APIUniversityHouseDtoImpl and unwraps them again.
 */
package com.sydalix.core.university.house;

import com.sydalix.api.common.APIUniversityHouseDto;

public class UniversityHouseTransformer {

    public APIUniversityHouseDto toDto(UniversityHouse universityHouse) {
        return new APIUniversityHouseDtoImpl(universityHouse);
    }

    public UniversityHouse fromDto(APIUniversityHouseDto dto) {
        // Only this package's wrapper can be unwrapped. Other implementations, or null, raise
        // IllegalArgumentException.
        if (dto instanceof APIUniversityHouseDtoImpl dtoImpl) {
            return dtoImpl.getUniversityHouse();
        }
        throw new IllegalArgumentException("Invalid DTO");
    }
}
