/*
 * Presents an AttributeAccessor as a map from identifier to APIAttributeValueDtoImpl wrappers. A
 * fresh wrapper is made on each access, so reads and writes all pass straight through to the
 * accessor.
 */
package com.sydalix.core.attribute;

import com.sydalix.api.common.APIAttributeValueDto;
import com.sydalix.api.common.APIAttributesDto;
import com.sydalix.common.MapAdapter;

import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class APIAttributesDtoImpl extends MapAdapter<String, APIAttributeValueDto> implements APIAttributesDto {

    private final AttributeAccessor attributeAccessor;

    public APIAttributesDtoImpl(AttributeAccessor attributeAccessor) {
        this.attributeAccessor = attributeAccessor;
    }

    @Override
    public APIAttributeValueDto get(Object key) {
        // Makes a wrapper for any key without checking that it exists; a null key throws
        // NullPointerException.
        return new APIAttributeValueDtoImpl(attributeAccessor, key.toString());
    }

    @Override
    public APIAttributeValueDto put(String key, APIAttributeValueDto value) {
        // Stores the wrapper's underlying value, not the wrapper itself, whose text is the display value.
        attributeAccessor.put(key, value != null ? value.getValue() : null);
        // The returned wrapper reads the value just stored.
        return new APIAttributeValueDtoImpl(attributeAccessor, key);
    }

    @Override
    public Set<Map.Entry<String, APIAttributeValueDto>> entrySet() {
        // Builds a new set from the accessor's current keys; Map.entry pairs are unmodifiable, so
        // calling setValue on an entry throws instead of reaching the accessor.
        return attributeAccessor.keySet().stream()
                .map(key -> {
                    APIAttributeValueDto valueDto = new APIAttributeValueDtoImpl(attributeAccessor, key);
                    return Map.entry(key, valueDto);
                }).collect(Collectors.toSet());
    }
}
