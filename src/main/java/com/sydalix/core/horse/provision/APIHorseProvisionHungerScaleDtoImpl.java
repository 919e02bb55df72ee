/*
 * Presents a horse's fullness as a scale, reading status, percentage and fraction from
 * HorseProvisionAccessor.
 */
package com.sydalix.core.horse.provision;

import com.sydalix.api.common.APIHorseProvisionScaleDto;

public class APIHorseProvisionHungerScaleDtoImpl implements APIHorseProvisionScaleDto {
    private final HorseProvisionAccessor horseProvisionAccessor;

    public APIHorseProvisionHungerScaleDtoImpl(HorseProvisionAccessor horseProvisionAccessor) {
        this.horseProvisionAccessor = horseProvisionAccessor;
    }

    @Override
    public String getStatus() {
        // The enum constant's name, such as "VERY_GOOD", not its translated label.
        return horseProvisionAccessor.getFullnessState().name();
    }

    @Override
    public double getPercentage() {
        // The percentage form, such as 85.0; getValue gives the same reading divided by 100, 0.85.
        return horseProvisionAccessor.getFullnessPercentage();
    }

    @Override
    public float getValue() {
        return horseProvisionAccessor.getFullness();
    }

    @Override
    public String toString() {
        // Printing the scale shows its status name rather than its number.
        return getStatus();
    }
}
