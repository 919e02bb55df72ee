package com.sydalix.api.common;

import java.util.Map;

/**
 * Represents a collection of Items that can be retrieved by their indentifier.
 */
public interface APIItemsDto extends Map<String, APIItemDto> { }
