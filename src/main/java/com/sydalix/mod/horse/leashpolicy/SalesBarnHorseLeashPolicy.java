/*
 * Leash rules that refuse every horse; if the callbacks run anyway, onLeash does nothing and
 * onUnLeash reports that no rope is dropped.
 */
package com.sydalix.mod.horse.leashpolicy;

import com.sydalix.mod.client.horse.EntityHorse;

import net.minecraft.world.entity.Entity;

public class SalesBarnHorseLeashPolicy extends HorseLeashPolicy
{

	@Override
	public boolean canLeash( final EntityHorse horse )
	{
		return false;
	}

	@Override
	public void onLeash( final EntityHorse horse, final Entity leashHolder ) {}

	@Override
	public boolean onUnLeash( final EntityHorse horse, final Entity leashHolder )
	{
		return false;
	}
	
}
