/*
 * Declares tack's effect on a horse: speed and maximum-stamina factors through the extended
 * providers, a per-tick stamina offset, and wear added after riding.
 */
package com.sydalix.core.horse.tack;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.stamina.HorseMaximumStaminaStatProvider;
import com.sydalix.core.horse.stats.HorseSpeedStatProvider;

import java.time.Duration;

public interface HorseTackSession extends HorseSpeedStatProvider, HorseMaximumStaminaStatProvider {

    long getStaminaOffsetPerTickOffsetFromTack(EQHorse horse);

    void increaseWearForTack(EQHorse horse, Duration ridingDuration);

}
