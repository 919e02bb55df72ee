/*
 * Forge event carrying the horse entity being removed, its horse data and a text reason, all fixed
 * at construction. HorseListener saves the entity's location only when the horse data is not null.
 */
package com.sydalix.mod.horse;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.mod.client.horse.EntityHorse;

import net.minecraftforge.eventbus.api.Event;

/**
 * Fired when a horse entity is being removed.
 */
public class HorseRemovalEvent extends Event {
    private final EntityHorse entityHorse;
    private final EQHorse horse;
    private final String removalReason;

    public HorseRemovalEvent(EntityHorse entityHorse, EQHorse horse, String removalReason) {
        this.entityHorse = entityHorse;
        this.horse = horse;
        this.removalReason = removalReason;
    }

    public EntityHorse getEntityHorse() {
        return entityHorse;
    }

    public EQHorse getHorse() {
        return horse;
    }

    public String getRemovalReason() {
        return removalReason;
    }
}
