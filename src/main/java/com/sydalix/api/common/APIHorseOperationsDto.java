package com.sydalix.api.common;

import java.util.Map;

/**
 * Represents a collection of horse operations and their assigned horse operation data.
 */
public interface APIHorseOperationsDto extends Map<APIOperationDto, APIHorseOperationDto> {
}
