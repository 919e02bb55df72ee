/*
 * Exposes a horse's warm-up score through the APIHorseWarmUpDto interface by forwarding each read,
 * write, increase and decrease to the wrapped HorseWarmUpAccessor. The DTO keeps no score of its
 * own, so changes made through it land directly on that accessor.
 */
package com.sydalix.core.horse.warmup;

import com.sydalix.api.common.APIHorseWarmUpDto;

public class APIHorseWarmUpDtoImpl implements APIHorseWarmUpDto {

    private final HorseWarmUpAccessor horseWarmUpAccessor;

    public APIHorseWarmUpDtoImpl(HorseWarmUpAccessor horseWarmUpAccessor) {
        this.horseWarmUpAccessor = horseWarmUpAccessor;
    }

    @Override
    public long getValue() {
        return horseWarmUpAccessor.getValue();
    }

    @Override
    public void setValue(long value) {
        horseWarmUpAccessor.setValue(value);
    }

    @Override
    public void increase(long value) {
        horseWarmUpAccessor.increaseWarmUpValue(value);
    }

    @Override
    public void decrease(long value) {
        horseWarmUpAccessor.decreaseWarmUpValue(value);
    }

    @Override
    public String toString() {
        // Renders the raw score, so a score of 42 becomes "42".
        return ""+getValue();
    }
}
