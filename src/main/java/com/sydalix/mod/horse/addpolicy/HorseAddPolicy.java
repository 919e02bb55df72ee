/*
 * Action run when a horse entity is added; each subclass decides which cache receives it.
 */
package com.sydalix.mod.horse.addpolicy;

import com.sydalix.mod.client.horse.EntityHorse;

public abstract class HorseAddPolicy {
    public abstract void onHorseAdd(EntityHorse entityHorse);
}
