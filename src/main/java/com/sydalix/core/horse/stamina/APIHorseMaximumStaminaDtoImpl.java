/*
 * Presents a horse's maximum stamina to the API layer by forwarding to a HorseStaminaAccessor.
 * Base is the stored maximum, and current is that value after feature-gated offsets and age
 * scaling.
 */
package com.sydalix.core.horse.stamina;

import com.sydalix.api.common.APIHorseMaximumStaminaDto;

public class APIHorseMaximumStaminaDtoImpl implements APIHorseMaximumStaminaDto {

    private final HorseStaminaAccessor horseStaminaAccessor;

    public APIHorseMaximumStaminaDtoImpl(final HorseStaminaAccessor horseStaminaAccessor) {
        this.horseStaminaAccessor = horseStaminaAccessor;
    }

    @Override
    public long getBase() {
        return horseStaminaAccessor.getBaseMaximum();
    }

    @Override
    public long getCurrent() {
        return horseStaminaAccessor.getCurrentMaximum();
    }

    @Override
    public String toString() {
        // Prints the adjusted maximum, not the base.
        return "" + getCurrent();
    }
}
