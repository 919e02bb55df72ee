package com.sydalix.core.horse.stamina;

import com.sydalix.core.horse.EQHorse;

/**
 * Returns an offset that is combined with those of other providers into one maximum stamina
 * multiplier.
 */
public interface HorseMaximumStaminaStatProvider {

    float getMaximumStaminaOffset(EQHorse horse);

}
