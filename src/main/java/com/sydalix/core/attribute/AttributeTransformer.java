/*
 * Converts an attribute into an APIAttributeDto holding only its id and name.
 */
package com.sydalix.core.attribute;

import com.sydalix.api.common.APIAttributeDto;

public class AttributeTransformer {

    public APIAttributeDto toDto(Attribute attribute) {
        return new APIAttributeDto(attribute.getId(), attribute.getName());
    }

}
