/*
 * Groups a horse's provision views for the scripting API: fullness and hydration scales plus food
 * and drink type handles. Each getter builds a new wrapper around the same HorseProvisionAccessor,
 * so the wrappers carry no state of their own and all read that accessor's cached fullness and
 * hydration.
 */
package com.sydalix.core.horse.provision;

import com.sydalix.api.common.APIHorseProvisionDto;
import com.sydalix.api.common.APIHorseProvisionScaleDto;
import com.sydalix.api.common.APIHorseProvisionTypeDto;

public class APIHorseProvisionDtoImpl implements APIHorseProvisionDto {
    private final HorseProvisionAccessor horseProvisionAccessor;

    public APIHorseProvisionDtoImpl(HorseProvisionAccessor horseProvisionAccessor) {
        this.horseProvisionAccessor = horseProvisionAccessor;
    }

    @Override
    public APIHorseProvisionScaleDto getFullness() {
        return new APIHorseProvisionHungerScaleDtoImpl(horseProvisionAccessor);
    }

    @Override
    public APIHorseProvisionScaleDto getHydration() {
        return new APIHorseProvisionThirstScaleDtoImpl(horseProvisionAccessor);
    }

    @Override
    public APIHorseProvisionTypeDto getFood() {
        return new APIHorseProvisionFoodTypeDtoImpl(horseProvisionAccessor);
    }

    @Override
    public APIHorseProvisionTypeDto getDrink() {
        return new APIHorseProvisionDrinkTypeDtoImpl(horseProvisionAccessor);
    }
}
