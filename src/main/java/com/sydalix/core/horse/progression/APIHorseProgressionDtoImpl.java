/*
 * Exposes a horse's experience total to the scripting API by forwarding every call to a
 * HorseProgressionAccessor, which keeps no copy of the value and reads it from the horse each
 * time.
 */
package com.sydalix.core.horse.progression;

import com.sydalix.api.common.APIHorseProgressionDto;
import com.sydalix.common.Range;

public class APIHorseProgressionDtoImpl implements APIHorseProgressionDto {
    private final HorseProgressionAccessor horseProgressionAccessor;

    public APIHorseProgressionDtoImpl(HorseProgressionAccessor horseProgressionAccessor) {
        this.horseProgressionAccessor = horseProgressionAccessor;
    }

    @Override
    public void give(int amount) {
        horseProgressionAccessor.give(amount);
    }

    @Override
    public int getValue() {
        return horseProgressionAccessor.getValue();
    }

    @Override
    public boolean isWithinRange(Integer minimum, Integer maximum) {
        // Tests the current total against a Range built from the two bounds; how a null bound is
        // handled is decided by Range.
        return Range.of(minimum, maximum).containsValueWithin(getValue());
    }

    @Override
    public String toString() {
        // Renders the total with an xp suffix, so a total of 190 becomes "190xp".
        return getValue() + "xp";
    }
}
