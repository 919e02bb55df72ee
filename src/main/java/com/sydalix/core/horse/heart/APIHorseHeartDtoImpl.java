/*
 * Exposes a horse's heart rate to the API by delegating each read to the heart accessor, so the
 * rate is recomputed on every call.
 */
package com.sydalix.core.horse.heart;

import com.sydalix.api.common.APIHorseHeartDto;

public class APIHorseHeartDtoImpl implements APIHorseHeartDto {

    private final HorseHeartAccessor horseHeartAccessor;

    public APIHorseHeartDtoImpl(HorseHeartAccessor horseHeartAccessor) {
        this.horseHeartAccessor = horseHeartAccessor;
    }

    @Override
    public double getRate() {
        return horseHeartAccessor.getHeartRate();
    }
}
