package com.sydalix.mod.horse.interactpolicy;

import com.sydalix.base.ClickType;
import com.sydalix.mod.client.horse.EntityHorse;

import net.minecraft.server.level.ServerPlayer;

public abstract class HorseInteractPolicy {
	/**
	 * Determines what action needs to occur when a horse is interacted with by a player.
	 */
	public abstract boolean onHorseInteract(EntityHorse horse, ServerPlayer player, ClickType click, boolean shiftKey);
}
