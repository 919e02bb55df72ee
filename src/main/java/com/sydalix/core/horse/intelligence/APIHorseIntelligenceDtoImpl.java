/*
 * Exposes a horse's intelligence through the API interface. Each call is passed to the accessor,
 * so values follow the current traits.
 */
package com.sydalix.core.horse.intelligence;

import com.sydalix.api.common.APIHorseIntelligenceDto;

public class APIHorseIntelligenceDtoImpl implements APIHorseIntelligenceDto {

    private final HorseIntelligenceAccessor intelligence;

    public APIHorseIntelligenceDtoImpl(HorseIntelligenceAccessor intelligence) {
        this.intelligence = intelligence;
    }

    @Override
    public float getValue() {
        return intelligence.getValue();
    }

    @Override
    public double getPercentage() {
        return intelligence.getPercentage();
    }

    @Override
    public String toString() {
        // Renders only the percentage, so a value of 0.5 prints as 50.0.
        return "" + getPercentage();
    }
}
