/*
 * Leash rules for NPC horses: a horse may be leashed only when isPrivateForPlayer is true,
 * leashing records nothing, and unleashing never drops the rope.
 */
package com.sydalix.mod.horse.leashpolicy;

import com.sydalix.mod.client.horse.EntityHorse;

import net.minecraft.world.entity.Entity;

public class NPCHorseLeashPolicy extends HorseLeashPolicy
{

	@Override
	public boolean canLeash( final EntityHorse horse )
	{
		return horse.isPrivateForPlayer();
	}

	@Override
	public void onLeash( final EntityHorse horse, final Entity leashHolder ) {}

	@Override
	public boolean onUnLeash( final EntityHorse horse, final Entity leashHolder )
	{
		return false;
	}
	
}
