package com.sydalix.mod.horse.travelpolicy;

import com.sydalix.mod.client.horse.EntityHorse;

import net.minecraft.world.phys.Vec3;

/**
 * Performed on every tick of a {@link EntityHorse}'s travel call.
 */
public class HorseTravelPolicy {

    /**
     * Performed on travel.
     *
     * @param horse The horse.
     * @param vec The direction vector.
     */
    public void travel(EntityHorse horse, Vec3 vec) {

    }
}
