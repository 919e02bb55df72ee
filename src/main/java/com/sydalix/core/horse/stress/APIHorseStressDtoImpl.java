/*
 * Presents a horse's stress through HorseStressAccessor both as a fraction and as a percentage.
 */
package com.sydalix.core.horse.stress;

import com.sydalix.api.common.APIHorseStressDto;

public class APIHorseStressDtoImpl implements APIHorseStressDto {
    private final HorseStressAccessor horseStressAccessor;

    public APIHorseStressDtoImpl(HorseStressAccessor horseStressAccessor) {
        this.horseStressAccessor = horseStressAccessor;
    }

    @Override
    public double getPercentage() {
        // A value of 0.5 becomes 50.0, and toString prints this percentage form.
        return getValue() * 100.0d;
    }

    @Override
    public float getValue() {
        return horseStressAccessor.getValue();
    }

    @Override
    public String toString() {
        return getPercentage() + "";
    }
}
