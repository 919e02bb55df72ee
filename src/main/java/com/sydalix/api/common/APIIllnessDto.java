/*
 * Illness definition with id, name, identifier, description and its list of effects.
 */
package com.sydalix.api.common;

import java.util.List;

/**
 * Represents an illness.
 */
public interface APIIllnessDto {
    int getId();
    String getName();
    String getIdentifier();
    String getDescription();
    List<APIIllnessEffectDto> getEffects();
}
