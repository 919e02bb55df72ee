/*
 * Removal cleanup for sales barn horses: removes the entity horse from the shared cache of spawned
 * sales barn stalls, passing the entity itself rather than an id, and ignores the reason.
 */
package com.sydalix.mod.horse.removepolicy;

import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.salesbarn.SpawnedSalesBarnStallCache;

import net.minecraft.world.entity.Entity;

public class SalesBarnHorseRemovePolicy extends HorseRemovePolicy {
	private final SpawnedSalesBarnStallCache spawnedSalesBarnStallCache = SpawnedSalesBarnStallCache.getInstance();

	@Override
	public void onHorseRemove(EntityHorse entityHorse, Entity.RemovalReason removalReason) {
		spawnedSalesBarnStallCache.remove(entityHorse);
	}
}
