package com.sydalix.api.common;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

/**
 * Represents a specific horses operation and its associated properties.
 */
public interface APIHorseOperationDto {
    /**
     * Get the operation.
     * @return The operation.
     */
    APIOperationDto getOperation();

    /**
     * Get the duration since this operation was last performed on this horse.
     * @return The duration when this operation was last performed on this horse.
     */
    APIDurationDto getDurationSinceLastPerformed();

    /**
     * Gets the amount of times this operation has been performed on the horse since the specified 
     * duration has passed.
     * @param duration The duration since to start counting from.
     * @return The amount of times since specified duration.
     */
    Integer count(APIDurationDto duration);

    /**
     * Gets the amount of times this operation has been performed on the horse since the specified 
     * duration has passed.
     * @param closure A closure detailing a configuration of a API duration to count since.
     * @return The amount of times since specified duration.
     */
    Integer count(@DelegatesTo(value = APIDurationDto.class) Closure<?> closure);
}
