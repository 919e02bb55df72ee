/*
 * Map from attribute key to value, redeclaring get and put with the value type.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APIAttributesDto extends Map<String, APIAttributeValueDto> {

    @Override
    APIAttributeValueDto get(Object key);

    @Override
    APIAttributeValueDto put(final String key, final APIAttributeValueDto value);

}
