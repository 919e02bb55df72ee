/*
 * Groups the medicine and medicine category views.
 */
package com.sydalix.api.common;

public interface APIHorseMedicationDto {

	public APIHorseMedicinesDto getMedicines();
	public APIHorseMedicineCategoriesDto getCategories();
}
