package com.sydalix.api.common;

import java.util.Map;

/**
 * Represents a collection of operations that can be retrieved by their indentifier.
 */
public interface APIOperationsDto extends Map<String, APIOperationDto> { }
