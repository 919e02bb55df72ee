package com.sydalix.core.horse.stamina;

import com.sydalix.core.horse.EQHorse;

/**
 * A stamina offset provider returns negative or positive numbers that represent the stamina
 * change per tick.
 *
 * For clarity, this number will be added to the stamina as is, so -3 will subtract 3 stamina
 * and vice versa.
 */
public interface HorseStaminaOffsetPerTickProvider {

    /**
     * Implementations are summed with the gait offset each tick, so their signs add together
     * directly.
     */
    long getStaminaOffsetPerTick(EQHorse horse);
}
