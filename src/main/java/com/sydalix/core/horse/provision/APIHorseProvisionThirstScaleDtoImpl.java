/*
 * Presents a horse's hydration as a scale, reading status, percentage and fraction from
 * HorseProvisionAccessor.
 */
package com.sydalix.core.horse.provision;

import com.sydalix.api.common.APIHorseProvisionScaleDto;

public class APIHorseProvisionThirstScaleDtoImpl implements APIHorseProvisionScaleDto {
    private final HorseProvisionAccessor horseProvisionAccessor;

    public APIHorseProvisionThirstScaleDtoImpl(HorseProvisionAccessor horseProvisionAccessor) {
        this.horseProvisionAccessor = horseProvisionAccessor;
    }

    @Override
    public String getStatus() {
        // The enum constant's name, such as "DEHYDRATED", not its translated label.
        return horseProvisionAccessor.getHydrationState().name();
    }

    @Override
    public double getPercentage() {
        // The percentage form, such as 72.0; getValue gives the same reading divided by 100, 0.72.
        return horseProvisionAccessor.getHydrationPercentage();
    }

    @Override
    public float getValue() {
        return horseProvisionAccessor.getHydration();
    }

    @Override
    public String toString() {
        // Printing the scale shows its status name rather than its number.
        return getStatus();
    }
}
