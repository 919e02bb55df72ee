/*
 * Default removal cleanup for ordinary horse entities, done in three steps. It drops the entity
 * from the horse entity cache by internal id. It then fires a removal event carrying the reason's
 * enum name as a string. Last, it detaches the entity from the provision containers known to that
 * horse. All three helpers are singletons fetched once per policy instance.
 */
package com.sydalix.mod.horse.removepolicy;

import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.HorseEventHandler;
import com.sydalix.mod.horse.cache.HorseEntityCache;
import com.sydalix.mod.horse.feeding.HorseKnownProvisionContainerManager;
import com.sydalix.mod.horse.feeding.HorseKnownProvisionContainers;

import net.minecraft.world.entity.Entity;

public class StandardHorseRemovePolicy extends HorseRemovePolicy {
	private final HorseEntityCache horseEntityCache = HorseEntityCache.getInstance();
	private final HorseEventHandler horseEventHandler = HorseEventHandler.getInstance();
	private final HorseKnownProvisionContainerManager horseKnownProvisionContainerManager = HorseKnownProvisionContainerManager
			.getInstance();

	@Override
	public void onHorseRemove(EntityHorse entityHorse, Entity.RemovalReason removalReason) {
		horseEntityCache.removeEntityForHorse(entityHorse.getInternalId());
		horseEventHandler.fireHorseRemoval(entityHorse, removalReason.name());
		HorseKnownProvisionContainers knownContainers = horseKnownProvisionContainerManager
				.getKnownContainersForHorse(entityHorse.getInternalId());
		knownContainers.removeHorseEntity(entityHorse);
	}

}
