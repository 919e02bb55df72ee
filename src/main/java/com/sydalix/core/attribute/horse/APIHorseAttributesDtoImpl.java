/*
 * Answers map lookups of horse attributes by identifier with their API DTO, using the shared horse
 * attribute repository and transformer.
 */
package com.sydalix.core.attribute.horse;

import com.sydalix.api.common.APIAttributeDto;
import com.sydalix.api.common.APIHorseAttributesDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.attribute.AttributeTransformer;

public class APIHorseAttributesDtoImpl extends MapAdapter<String, APIAttributeDto> implements APIHorseAttributesDto {

    @Service
    private static HorseAttributeRepository horseAttributeRepository;

    @Service
    private static AttributeTransformer attributeTransformer;

    @Override
    public APIAttributeDto get(Object key) {
        // Matching ignores case; an unknown identifier throws IllegalArgumentException instead of
        // returning null.
        HorseAttribute attribute = horseAttributeRepository.findByIdentifier(key.toString());
        return attributeTransformer.toDto(attribute);
    }

}
