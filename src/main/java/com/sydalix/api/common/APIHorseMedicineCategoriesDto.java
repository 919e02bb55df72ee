package com.sydalix.api.common;

import java.util.Map;

/**
 * Represents a collection of horse medicine categories and their assigned horse medicine category data.
 */
public interface APIHorseMedicineCategoriesDto extends Map<APIMedicineCategoryDto, APIHorseMedicineCategoryDto> {
}
