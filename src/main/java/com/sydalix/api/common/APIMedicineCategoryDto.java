package com.sydalix.api.common;

/**
 * Represents a specific medicine category and its associated properties.
 */
public interface APIMedicineCategoryDto {
    /**
     * A medicine category with id, name and description.
     */
    int getId();
    String getName();
    String getDescription();
}
