package com.sydalix.mod.business;

/**
 * DTO record laying out details for a business category.
 */
public record BusinessCategoryDto(int id, String name, String description) {

}
