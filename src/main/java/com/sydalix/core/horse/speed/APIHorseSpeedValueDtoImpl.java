/*
 * Presents one sub-gait's speed stat for a horse, resolving it through HorseSpeedAccessor on every
 * read rather than holding a number.
 */
package com.sydalix.core.horse.speed;

import com.sydalix.api.common.APIHorseSpeedValueDto;
import com.sydalix.core.horse.gait.HorseSubGait;

public class APIHorseSpeedValueDtoImpl implements APIHorseSpeedValueDto {

    private final HorseSpeedAccessor accessor;
    private final HorseSubGait gait;

    public APIHorseSpeedValueDtoImpl(HorseSpeedAccessor accessor, HorseSubGait gait) {
        this.accessor = accessor;
        this.gait = gait;
    }

    @Override
    public float getValue() {
        return accessor.getValue(gait);
    }

    @Override
    public float getBaseValue() {
        return accessor.getBaseValue(gait);
    }

    @Override
    public boolean isImpaired() {
        return accessor.getStat(gait)
            .isImpaired();
    }

    @Override
    public boolean isIncreased() {
        // Fetches the stat again, so it can come from a newer cache than a preceding isImpaired
        // call used.
        return accessor.getStat(gait)
            .isIncreased();
    }

    @Override
    public String toString() {
        // Prints the current value, for example 12.5f as "12.5".
        return "" + getValue();
    }

}
