/*
 * Converts between UniversityModule and its API DTO by wrapping the module and later unwrapping
 * it.
 */
package com.sydalix.core.university.module;

import com.sydalix.api.common.APIUniversityModuleDto;

public class UniversityModuleTransformer {

    public APIUniversityModuleDto toDto(UniversityModule universityModule) {
        return new APIUniversityModuleDtoImpl(universityModule);
    }

    /**
     * Only DTOs made by toDto can be reversed. Any other implementation, or null (since instanceof
     * is false for null), throws IllegalArgumentException.
     */
    public UniversityModule fromDto(APIUniversityModuleDto dto) {
        if(dto instanceof APIUniversityModuleDtoImpl dtoImpl) {
            return dtoImpl.getUniversityModule();
        }
        throw new IllegalArgumentException("Invalid DTO");
    }

}
