/*
 * Exposes a horse's appetite through the API by reading the fraction from a HorseAppetiteAccessor
 * and offering it both raw and as a percentage.
 */
package com.sydalix.core.horse.appetite;

import com.sydalix.api.common.APIHorseAppetiteDto;

public class APIHorseAppetiteDtoImpl implements APIHorseAppetiteDto {

    private final HorseAppetiteAccessor horseAppetiteAccessor;

    public APIHorseAppetiteDtoImpl(HorseAppetiteAccessor horseAppetiteAccessor) {
        this.horseAppetiteAccessor = horseAppetiteAccessor;
    }

    @Override
    public double getPercentage() {
        // A value of 0.75 gives 75.0, and toString then gives the text "75.0".
        return getValue() * 100.0;
    }

    @Override
    public float getValue() {
        return horseAppetiteAccessor.getAppetiteValue();
    }

    @Override
    public String toString() {
        return "" + getPercentage();
    }

}
