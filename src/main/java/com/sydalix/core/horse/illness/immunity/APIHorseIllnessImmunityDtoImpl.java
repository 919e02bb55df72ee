/*
 * Script-facing view of one horse's immunity against one illness, forwarding every read and
 * increase to the immunity accessor so the value is computed afresh on each call.
 */
package com.sydalix.core.horse.illness.immunity;

import com.sydalix.api.common.APIHorseIllnessImmunityDto;

public class APIHorseIllnessImmunityDtoImpl implements APIHorseIllnessImmunityDto {

    private final HorseIllnessImmunityAccessor horseIllnessImmunityAccessor;

    public APIHorseIllnessImmunityDtoImpl(HorseIllnessImmunityAccessor horseIllnessImmunityAccessor) {
        this.horseIllnessImmunityAccessor = horseIllnessImmunityAccessor;
    }

    @Override
    public float getValue() {
        return horseIllnessImmunityAccessor.getPercentage();
    }

    @Override
    public void increase(int amount) {
        horseIllnessImmunityAccessor.increasePercentage(amount);
    }

    @Override
    public String toString() {
        // Renders the clamped fraction, for example 0.25.
        return "" + getValue();
    }

}
