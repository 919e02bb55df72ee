/*
 * Computes the effective maximum stamina of a horse from its stored base value.
 */
package com.sydalix.core.horse.stamina;

import com.sydalix.core.horse.EQHorse;

public interface HorseMaximumStaminaSession {

    long getMaximumStamina(EQHorse horse);
}
