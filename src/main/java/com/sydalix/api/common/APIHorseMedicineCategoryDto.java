package com.sydalix.api.common;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

/**
 * Represents a specific horses medicine category and its associated properties.
 */
public interface APIHorseMedicineCategoryDto {
    /**
     * Get the medicine category.
     * @return The medicine category.
     */
    APIMedicineCategoryDto getCategory();
    
    /**
     * Get the amount of this medicine category that this horse has currently.
     * @return The dosage of this medicine category for this horse.
     */
    int getDosage();

    /**
     * Get the amount of this medicine category that this horse has currently.
     * @param closure The closure of a <code>APIDurationDto</code> of which to consider when calculating the amount of this medicine category that has been dosed for.
     * @return The dosage of this medicine category for this horse.
     */
    int dosage(@DelegatesTo(value = APIDurationDto.class) Closure<?> closure);
}
