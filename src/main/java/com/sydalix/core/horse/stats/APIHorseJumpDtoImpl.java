/*
 * Exposes a horse's jump figures through the APIHorseJumpDto interface by passing each call
 * straight to the HorseJumpAccessor given at construction, keeping no state of its own.
 */
package com.sydalix.core.horse.stats;

import com.sydalix.api.common.APIHorseJumpDto;
import com.sydalix.core.horse.jump.HorseJumpAccessor;

public class APIHorseJumpDtoImpl implements APIHorseJumpDto {
    private final HorseJumpAccessor horseJumpAccessor;

    public APIHorseJumpDtoImpl(HorseJumpAccessor horseJumpAccessor) {
        this.horseJumpAccessor = horseJumpAccessor;
    }

    @Override
    public float getValue() {
        return horseJumpAccessor.getValue();
    }

    @Override
    public float getBaseValue() {
        return horseJumpAccessor.getBaseValue();
    }

    @Override
    public boolean isImpaired() {
        return horseJumpAccessor.isImpaired();
    }

    @Override
    public boolean isIncreased() {
        return horseJumpAccessor.isIncreased();
    }

    @Override
    public String toString() {
        // Prints only the current value, so 1.5f becomes "1.5"; the base value and the flags are
        // left out.
        return getValue() + "";
    }
}
