/*
 * Answers map lookups of player attributes by identifier with their API DTO, using the shared
 * player attribute repository and transformer.
 */
package com.sydalix.core.attribute.player;

import com.sydalix.api.common.APIAttributeDto;
import com.sydalix.api.common.APIPlayerAttributesDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.attribute.AttributeTransformer;

public class APIPlayerAttributesDtoImpl extends MapAdapter<String, APIAttributeDto> implements APIPlayerAttributesDto {

    @Service
    private static PlayerAttributeRepository playerAttributeRepository;

    @Service
    private static AttributeTransformer attributeTransformer;

    @Override
    public APIAttributeDto get(Object key) {
        // Matching ignores case; an unknown identifier throws IllegalArgumentException instead of
        // returning null, unlike a plain map.
        PlayerAttribute attribute = playerAttributeRepository.findByIdentifier(key.toString());
        return attributeTransformer.toDto(attribute);
    }

}
