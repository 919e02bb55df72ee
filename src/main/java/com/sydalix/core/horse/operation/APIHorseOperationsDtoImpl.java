/*
 * Presents a horse's operations as a read-only style map keyed by operation. Lookups accept an
 * operation DTO, a string identifier or an integer key, and each lookup returns a new
 * per-operation DTO bound to the same horse accessor.
 */
package com.sydalix.core.horse.operation;

import com.sydalix.api.common.APIHorseOperationDto;
import com.sydalix.api.common.APIHorseOperationsDto;
import com.sydalix.api.common.APIOperationDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.operation.Operation;
import com.sydalix.core.operation.OperationRepository;
import com.sydalix.core.operation.OperationTransformer;

public class APIHorseOperationsDtoImpl extends MapAdapter<APIOperationDto, APIHorseOperationDto> implements APIHorseOperationsDto {

    private final HorseOperationAccessor horseOperationAccessor;

    @Service
    private static OperationTransformer operationTransformer;

    @Service
    private static OperationRepository operationRepository;

    public APIHorseOperationsDtoImpl(final HorseOperationAccessor horseOperationAccessor) {
        this.horseOperationAccessor = horseOperationAccessor;
    }

    @Override
    public APIHorseOperationDto get(final Object key) {
        // Nothing is cached, so each get call builds a new wrapper around the resolved operation.
        final var operation = getFromKey(key);
        return new APIHorseOperationDtoImpl(horseOperationAccessor, operation);
    }

    private Operation getFromKey(final Object key) {
        // The order of checks sets which conversion each key type uses. A null key matches none of
        // the branches and reaches the IllegalArgumentException.
        if (key instanceof final APIOperationDto dto) {
            return operationTransformer.fromDto(dto);
        }
        else if (key instanceof final String identifier) {
            // An unknown identifier throws NoSuchElementException from orElseThrow, not
            // IllegalArgumentException.
            return operationRepository.findByIdentifier(identifier).orElseThrow();
        }
        else if (key instanceof final Integer id) {
            return operationRepository.findByKey(id);
        }

        throw new IllegalArgumentException("Invalid operation key");
    }
}
