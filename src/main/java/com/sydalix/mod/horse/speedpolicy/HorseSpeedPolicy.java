/*
 * Supplies a horse's speed: its current movement speed as a float, and the speed stat for a given
 * sub-gait.
 */
package com.sydalix.mod.horse.speedpolicy;

import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.core.horse.stats.HorseStat;
import com.sydalix.mod.client.horse.EntityHorse;

public abstract class HorseSpeedPolicy {
    public abstract float getSpeed(EntityHorse entityHorse);

    public abstract HorseStat getSpeed(EntityHorse entityHorse, HorseSubGait subGait);
}
