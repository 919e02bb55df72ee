/*
 * Groups a horse's current and maximum stamina views.
 */
package com.sydalix.api.common;

public interface APIHorseStaminaDto {
    APIHorseCurrentStaminaDto getCurrent();
    APIHorseMaximumStaminaDto getMaximum();
}
