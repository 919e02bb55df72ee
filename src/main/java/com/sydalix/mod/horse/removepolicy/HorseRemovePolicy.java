/*
 * Strategy for cleaning up state tied to an entity horse when it is removed, given the removal
 * reason.
 */
package com.sydalix.mod.horse.removepolicy;

import com.sydalix.mod.client.horse.EntityHorse;

import net.minecraft.world.entity.Entity;

public abstract class HorseRemovePolicy {
	public abstract void onHorseRemove(EntityHorse entityHorse, Entity.RemovalReason removalReason);
}
