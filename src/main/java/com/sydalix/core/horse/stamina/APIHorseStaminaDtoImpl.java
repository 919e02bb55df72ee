/*
 * Groups the current and maximum stamina views for the API layer. Each getter builds a new wrapper
 * around the same HorseStaminaAccessor on every call, so both views share its state and reflect
 * its latest values.
 */
package com.sydalix.core.horse.stamina;

import com.sydalix.api.common.APIHorseCurrentStaminaDto;
import com.sydalix.api.common.APIHorseMaximumStaminaDto;
import com.sydalix.api.common.APIHorseStaminaDto;

public class APIHorseStaminaDtoImpl implements APIHorseStaminaDto {

    private final HorseStaminaAccessor horseStaminaAccessor;

    public APIHorseStaminaDtoImpl(final HorseStaminaAccessor horseStaminaAccessor) {
        this.horseStaminaAccessor = horseStaminaAccessor;
    }

    @Override
    public APIHorseCurrentStaminaDto getCurrent() {
        return new APIHorseCurrentStaminaDtoImpl(horseStaminaAccessor);
    }

    @Override
    public APIHorseMaximumStaminaDto getMaximum() {
        return new APIHorseMaximumStaminaDtoImpl(horseStaminaAccessor);
    }
}
