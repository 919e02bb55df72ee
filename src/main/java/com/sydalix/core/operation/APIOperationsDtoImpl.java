/*
 * Map view that resolves an operation DTO from the key's string form through the operation
 * repository.
 */
package com.sydalix.core.operation;

import com.sydalix.api.common.APIOperationDto;
import com.sydalix.api.common.APIOperationsDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;

import java.util.Optional;

public class APIOperationsDtoImpl extends MapAdapter<String, APIOperationDto> implements APIOperationsDto {
    /**
     * Static, so every instance shares one repository and one transformer.
     */
    @Service
    private static OperationRepository operationRepository;
    @Service
    private static OperationTransformer operationTransformer;

    @Override
    public APIOperationDto get(Object key) {
        Optional<Operation> operation = operationRepository.findByIdentifier(key.toString());
        // An unknown identifier gives null rather than an exception.
        return operation
                .map(operationTransformer::toDto)
                .orElse(null);
    }
}
