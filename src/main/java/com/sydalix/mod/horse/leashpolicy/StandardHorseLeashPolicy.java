/*
 * Leash rules that let any horse be leashed and keep the shared per-player leash cache in step
 * with it. Leashing adds the horse's data under the holder's UUID; unleashing ends any lunge, sets
 * a walking speed and removes that entry again.
 */
package com.sydalix.mod.horse.leashpolicy;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.gait.Walk;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.leash.PlayerLeashedHorseCache;
import com.sydalix.mod.horse.speed.HorseSpeedService;

import net.minecraft.world.entity.Entity;

public class StandardHorseLeashPolicy extends HorseLeashPolicy
{
	
	private final PlayerLeashedHorseCache playerLeashedHorseCache = PlayerLeashedHorseCache.getInstance();

	@Service
	private static HorseSpeedService horseSpeedService;

	@Override
	public boolean canLeash( final EntityHorse horse )
	{
		return true;
	}

	@Override
	public void onLeash( final EntityHorse horse, final Entity leashHolder )
	{
		playerLeashedHorseCache.addLeashedHorseForPlayer( leashHolder.m_142081_(), horse.getHorseData() );
	}

	@Override
	public boolean onUnLeash( final EntityHorse horse, final Entity leashHolder )
	{
		// Clearing the lunge first resets the goal's player and radius, so the released horse
		// stops circling instead of keeping its last target.
		horse.getLungeGoal().stopLunge();
		horseSpeedService.setHorseSpeed( horse, Walk.WORKING );
		playerLeashedHorseCache.removeLeashedHorseFromPlayer( leashHolder.m_142081_(), horse.getHorseData() );
		return false;
	}

}
