/*
 * Operation definition, including how many additional horses it requires.
 */
package com.sydalix.api.common;

/**
 * Represents an operation.
 */
public interface APIOperationDto {
    int getId();
    String getName();
    String getDescription();
    int getAdditionalHorsesRequired();
}
