/*
 * Wraps one operation for a single horse for scripting use, answering when it was last performed
 * and how often it was performed within a time window. The window can be given directly as a
 * duration DTO or built by a Groovy closure. Both forms end in the same count method, which
 * delegates to the horse operation accessor.
 */
package com.sydalix.core.horse.operation;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIHorseOperationDto;
import com.sydalix.api.common.APIOperationDto;
import com.sydalix.cdi.Service;
import com.sydalix.core.operation.Operation;
import com.sydalix.core.operation.OperationTransformer;

import groovy.lang.Closure;

public class APIHorseOperationDtoImpl implements APIHorseOperationDto {

    private final HorseOperationAccessor horseOperationAccessor;

    private final Operation operation;

    @Service
    private static OperationTransformer operationTransformer;

    public APIHorseOperationDtoImpl(final HorseOperationAccessor horseOperationAccessor, final Operation operation) {
        this.horseOperationAccessor = horseOperationAccessor;
        this.operation = operation;
    }

    @Override
    public APIOperationDto getOperation() {
        return operationTransformer.toDto(operation);
    }

    @Override
    public APIDurationDto getDurationSinceLastPerformed() {
        final var duration = horseOperationAccessor.getDurationSinceOperationLastPerformed(operation);
        // Returns null instead of an empty Optional when the operation has no recorded last time
        // for this horse.
        return duration.map(APIDurationDto::new).orElse(null);
    }

    @Override
    public Integer count(final APIDurationDto duration) {
        return horseOperationAccessor.getCountInPastDuration(operation, duration.getDuration());
    }

    @Override
    public Integer count(final Closure<?> closure) {
        // A fresh duration DTO is used for every call, so one closure's settings never carry over
        // into another count.
        final var duration = new APIDurationDto();

        closure.setDelegate(duration);
        // With DELEGATE_FIRST, unqualified calls inside the closure resolve against the duration
        // DTO before the closure's owner, so the script builds the window by setting its fields.
        closure.setResolveStrategy(Closure.DELEGATE_FIRST);
        closure.call();
        return count(duration);
    }
}
