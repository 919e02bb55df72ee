package com.sydalix.api.common;

/**
 * Represents a medicine.
 */
public interface APIMedicineDto extends APIItemDto { }
