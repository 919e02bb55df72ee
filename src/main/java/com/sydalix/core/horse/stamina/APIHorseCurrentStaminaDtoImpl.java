/*
 * Presents a horse's current stamina to the API layer by forwarding each getter to a
 * HorseStaminaAccessor, so each call reads the accessor's live state.
 */
package com.sydalix.core.horse.stamina;

import com.sydalix.api.common.APIHorseCurrentStaminaDto;

public class APIHorseCurrentStaminaDtoImpl implements APIHorseCurrentStaminaDto {

    private final HorseStaminaAccessor horseStaminaAccessor;

    public APIHorseCurrentStaminaDtoImpl(final HorseStaminaAccessor horseStaminaAccessor) {
        this.horseStaminaAccessor = horseStaminaAccessor;
    }

    @Override
    public long getPoints() {
        return horseStaminaAccessor.getPoints();
    }

    @Override
    public float getValue() {
        return horseStaminaAccessor.getValue();
    }

    @Override
    public double getPercentage() {
        return horseStaminaAccessor.getPercentage();
    }

    @Override
    public String toString() {
        // Prints the raw point count, which stays 0 until the first stamina tick sets it.
        return "" + getPoints();
    }
}
