/*
 * NPC horses report only a left click as handled; a right or any other click returns false and
 * does nothing.
 */
package com.sydalix.mod.horse.interactpolicy;

import com.sydalix.base.ClickType;
import com.sydalix.mod.client.horse.EntityHorse;

import net.minecraft.server.level.ServerPlayer;

public class NPCHorseInteractPolicy extends HorseInteractPolicy {

	@Override
	public boolean onHorseInteract(EntityHorse horse, ServerPlayer player, ClickType click, boolean shiftKey) {
		return click == ClickType.LEFT;
	}
}
