package com.sydalix.mod.horse.speedpolicy;

import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.core.horse.stats.HorseStat;
import com.sydalix.mod.client.horse.EntityHorse;

/**
 * NPC horses move at their base speed, and each gait's stat is the gait's fixed blocks per second.
 */
public class NpcHorseSpeedPolicy extends HorseSpeedPolicy {

    @Override
    public float getSpeed(EntityHorse entityHorse) {
        return entityHorse.getBaseSpeed();
    }

    /**
     * Get the basic speed for the specified gait.
     * @param entityHorse The entity horse.
     * @param gait The specified gait.
     * @return The basic horse speed stat.
     */
    @Override
    public HorseStat getSpeed(EntityHorse entityHorse, HorseSubGait gait) {

        float speed = gait.getBlocksPerSecond();
        // The same value is passed for both stat arguments, so the stat has no spread.
        return new HorseStat(speed, speed);
    }
}
