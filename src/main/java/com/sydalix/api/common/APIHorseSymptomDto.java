package com.sydalix.api.common;

/**
 * Represents a specific horses symptoms and its associated properties.
 */
public interface APIHorseSymptomDto {
    /**
     * Get the symptom.
     * @return The symptom.
     */
    APIIllnessSymptomDto getSymptom();

    /**
     * Gets the percentage of this symptom on this horse.
     * @return The percentage of this symptom on this horse.
     */
    double getPercentage();
}
