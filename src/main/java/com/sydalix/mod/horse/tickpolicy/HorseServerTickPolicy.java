package com.sydalix.mod.horse.tickpolicy;

import com.sydalix.mod.client.horse.EntityHorse;

/**
 * Performed on every tick of a {@link EntityHorse}'s server ticking.
 */
public class HorseServerTickPolicy {

    /**
     * Called every tick.
     */
    public void onTick(EntityHorse horse) {

    }
}
