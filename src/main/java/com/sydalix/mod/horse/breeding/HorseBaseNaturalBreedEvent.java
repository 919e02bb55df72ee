/*
 * Base Forge event carrying the mare and stallion entities of a natural breeding; the
 * package-private constructor limits subclasses to this package.
 */
package com.sydalix.mod.horse.breeding;

import com.sydalix.mod.client.horse.EntityHorse;

import net.minecraftforge.eventbus.api.Event;

public abstract class HorseBaseNaturalBreedEvent extends Event {
    private final EntityHorse mare;
    private final EntityHorse stallion;

    HorseBaseNaturalBreedEvent(EntityHorse mare, EntityHorse stallion) {
        this.mare = mare;
        this.stallion = stallion;
    }

    public EntityHorse getMare() {
        return mare;
    }

    public EntityHorse getStallion() {
        return stallion;
    }
}
