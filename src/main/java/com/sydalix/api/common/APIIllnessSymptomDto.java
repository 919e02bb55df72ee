package com.sydalix.api.common;

/**
 * Represents a specific illness symptom.
 */
public interface APIIllnessSymptomDto {
    /**
     * A symptom identified by id, with name and description.
     */
    int getId();
    String getName();
    String getDescription();
}
