/*
 * Converts between AlleleConfig and its API DTO in both directions.
 */
package com.sydalix.core.allele;

import com.sydalix.api.common.APIAlleleDto;

public class AlleleTransformer {
    public APIAlleleDto toDto(AlleleConfig alleleConfig) {
        return new APIAlleleDtoImpl(alleleConfig);
    }

    public AlleleConfig fromDto(APIAlleleDto dto) {
        // Only DTOs created by toDto can be turned back; any other implementation, or null, gets
        // IllegalArgumentException.
        if (dto instanceof APIAlleleDtoImpl dtoImpl) {
            return dtoImpl.getAlleleConfig();
        }

        throw new IllegalArgumentException("Invalid DTO");
    }
}
