package com.sydalix.mod.horse.speedpolicy;

import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.core.horse.stats.HorseStat;
import com.sydalix.mod.client.horse.EntityHorse;

/**
 * Sales-barn horses never move: every speed is zero.
 */
public class SalesBarnHorseSpeedPolicy extends HorseSpeedPolicy {

    @Override
    public float getSpeed(EntityHorse entityHorse) {
        return 0.0f;
    }

    /**
     * Get the basic speed for the specified gait.
     * @param entityHorse The entity horse.
     * @param gait The specified gait.
     * @return The basic horse speed stat.
     */
    @Override
    public HorseStat getSpeed(EntityHorse entityHorse, HorseSubGait gait) {
        return new HorseStat(0.0f, 0.0f);
    }
}
