/*
 * Removal cleanup for horse entities held by NPCs: drops the entity mapped to the horse's internal
 * id from the shared NPC entity cache and ignores the removal reason.
 */
package com.sydalix.mod.horse.removepolicy;

import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.npc.NpcEntityCache;

import net.minecraft.world.entity.Entity;

public class NPCHorseRemovePolicy extends HorseRemovePolicy {
	private final NpcEntityCache npcEntityCache = NpcEntityCache.getInstance();

	@Override
	public void onHorseRemove(EntityHorse entityHorse, Entity.RemovalReason removalReason) {
		npcEntityCache.removeEntityForNpc(entityHorse.getInternalId());
	}
}
