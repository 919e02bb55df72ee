/*
 * Fullness and hydration scales, paired with food and drink consumption views.
 */
package com.sydalix.api.common;

public interface APIHorseProvisionDto {
    APIHorseProvisionScaleDto getFullness();
    APIHorseProvisionScaleDto getHydration();

    APIHorseProvisionTypeDto getFood();
    APIHorseProvisionTypeDto getDrink();
}
