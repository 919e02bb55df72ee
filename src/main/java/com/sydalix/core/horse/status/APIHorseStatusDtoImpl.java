/*
 * Presents a horse's status text by delegating to HorseStatusAccessor. toString returns the same
 * label, so the object can be printed directly.
 */
package com.sydalix.core.horse.status;

import com.sydalix.api.common.APIHorseStatusDto;

public class APIHorseStatusDtoImpl implements APIHorseStatusDto {
    private final HorseStatusAccessor horseStatusAccessor;

    public APIHorseStatusDtoImpl(HorseStatusAccessor horseStatusAccessor) {
        this.horseStatusAccessor = horseStatusAccessor;
    }

    @Override
    public String getCurrent() {
        return horseStatusAccessor.getCurrent();
    }

    @Override
    public String toString() {
        return getCurrent();
    }
}
