package com.sydalix.api.common;

import java.util.Map;

/**
 * Represents a collection of medicine categories that can be retrieved by their indentifier.
 */
public interface APIMedicineCategoriesDto extends Map<String, APIMedicineCategoryDto> { }
