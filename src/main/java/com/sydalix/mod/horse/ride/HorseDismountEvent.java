/*
 * Forge event describing a dismount. It carries the entity horse in the world, the horse's data
 * object and the player, all fixed at construction and exposed only through getters.
 */
package com.sydalix.mod.horse.ride;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.client.horse.EntityHorse;

import net.minecraftforge.eventbus.api.Event;

public class HorseDismountEvent extends Event {
	private final EntityHorse entityHorse;
	private final EQHorse horse;
	private final ECPlayer player;

	public HorseDismountEvent(EntityHorse entityHorse, EQHorse horse, ECPlayer player) {
		super();
		this.entityHorse = entityHorse;
		this.horse = horse;
		this.player = player;
	}

	public EntityHorse getEntityHorse() {
		return entityHorse;
	}

	public EQHorse getHorse() {
		return horse;
	}

	public ECPlayer getPlayer() {
		return player;
	}
}
