/*
 * Exposes a horse's fertility to scripts as both a decimal and a percentage by delegating to a
 * HorseFertilityAccessor.
 */
package com.sydalix.core.horse.fertility;

import com.sydalix.api.common.APIHorseFertilityDto;

public class APIHorseFertilityDtoImpl implements APIHorseFertilityDto {

    private final HorseFertilityAccessor horseFertilityAccessor;

    public APIHorseFertilityDtoImpl(HorseFertilityAccessor horseFertilityAccessor) {
        this.horseFertilityAccessor = horseFertilityAccessor;
    }

    @Override
    public double getPercentage() {
        // A value of 0.25 becomes 25.0, which toString renders as "25.0%".
        return getValue() * 100.0;
    }

    @Override
    public float getValue() {
        return horseFertilityAccessor.getValue();
    }

    @Override
    public String toString() {
        return getPercentage() + "%";
    }
}
