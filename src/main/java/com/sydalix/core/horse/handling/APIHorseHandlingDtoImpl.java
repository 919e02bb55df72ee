/*
 * Exposes a horse's handling stats through the API DTO interface, reading each value live from a
 * HorseHandlingAccessor. Each value is available both as a raw float and as a percentage.
 */
package com.sydalix.core.horse.handling;

import com.sydalix.api.common.APIHorseHandlingDto;

/**
 * APIHorseHandlingDtoImpl.java
 * Purpose: Implementation of APIHorseHandlingDto.
 */
public class APIHorseHandlingDtoImpl implements APIHorseHandlingDto {

    private final HorseHandlingAccessor horseHandlingAccessor;

    public APIHorseHandlingDtoImpl(HorseHandlingAccessor horseHandlingAccessor) {
        this.horseHandlingAccessor = horseHandlingAccessor;
    }

    @Override
    public double getControlPercentage() {
        // The float is widened to double before scaling. For example, 0.75f gives 75.0, though
        // floats that are not exact in binary can show small tails.
        return getControl() * 100.0;
    }

    @Override
    public float getControl() {
        // Every call re-queries the accessor, so the DTO holds no snapshot of the horse.
        return horseHandlingAccessor.getControlValue();
    }

    @Override
    public double getSteeringPercentage() {
        return getSteering() * 100.0;
    }

    @Override
    public float getSteering() {
        return horseHandlingAccessor.getSteeringValue();
    }
}
