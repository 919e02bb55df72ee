package com.sydalix.mod.client;

import net.minecraft.world.entity.Mob;

/**
 * Interface for entities that are Minecraft mobs.
 */
public interface MobEntity {

    /**
     * Cast to a Mob.
     *
     * @return Mob
     * @throws IllegalArgumentException if the entity is not a Mob.
     */
    default Mob asMob() {
        // Works only when the implementing class is itself a Mob; the interface alone does not
        // guarantee this.
        if (this instanceof Mob mob) {
            return mob;
        } else {
            throw new IllegalArgumentException("This is not a mob");
        }
    }
}
