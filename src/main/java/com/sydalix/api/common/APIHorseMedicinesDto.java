package com.sydalix.api.common;

import java.util.Map;

/**
 * Represents a collection of horse medicines and their assigned horse medicine data.
 */
public interface APIHorseMedicinesDto extends Map<APIMedicineDto, APIHorseMedicineDto> {
}
