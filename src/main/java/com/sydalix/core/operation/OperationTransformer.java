/*
 * Converts an Operation to an API DTO by wrapping it. fromDto unwraps only APIOperationDtoImpl
 * instances and throws IllegalArgumentException for any other DTO.
 */
package com.sydalix.core.operation;

import com.sydalix.api.common.APIOperationDto;

public class OperationTransformer {

    public APIOperationDto toDto(Operation operation) {
        return new APIOperationDtoImpl(operation);
    }

    public Operation fromDto(APIOperationDto dto) {
        if (dto instanceof APIOperationDtoImpl dtoImpl) {
            return dtoImpl.getOperation();
        }

        throw new IllegalArgumentException("Invalid DTO");
    }
}
