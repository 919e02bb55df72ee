/*
 * Adapts HorseCoatAccessor to the API coat DTO; every getter asks the accessor again, so each call
 * recomputes the coat from the horse's genetics through the coat session.
 */
package com.sydalix.core.horse.coat;

import com.sydalix.api.common.APIHorseCoatDto;

public class APIHorseCoatDtoImpl implements APIHorseCoatDto {

    private final HorseCoatAccessor horseCoatAccessor;

    public APIHorseCoatDtoImpl(HorseCoatAccessor horseCoatAccessor) {
        this.horseCoatAccessor = horseCoatAccessor;
    }

    @Override
    public String getBaseColor() {
        // Returns the color constant's name(), not the localized label that the description uses.
        return horseCoatAccessor.getDetails().getColor().name();
    }

    @Override
    public float getGrayScale() {
        return horseCoatAccessor.getDetails().getGrayScale();
    }

    @Override
    public String getDescription() {
        return horseCoatAccessor.getDescription();
    }

    @Override
    public String toString() {
        return getDescription();
    }
}
