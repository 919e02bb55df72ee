package com.sydalix.mod.horse.leashpolicy;

import com.sydalix.mod.client.horse.EntityHorse;

import net.minecraft.world.entity.Entity;

/**
 * Decides per horse whether it may be leashed and what leashing and unleashing do.
 */
public abstract class HorseLeashPolicy
{
	
	/**
	 * Determine whether the horse may be leashed or not.
	 * 
	 * @param horse The horse
	 * 
	 * @return is the horse can be leashed
	 */
	public abstract boolean canLeash( final EntityHorse horse );
	
	/**
	 * Handle a horse being leashed.
	 * 
	 * @param horse The horse
	 * @param leashHolder The entity the leash is being put on
	 */
	public abstract void onLeash( final EntityHorse horse, final Entity leashHolder );
	
	/**
	 * Handle a horse being "unleashed".
	 * 
	 * @param horse The horse
	 * @param leashHolder The entity the leash is being taken off
	 * 
	 * @return does the leash rope actually get dropped or not?
	 */
	public abstract boolean onUnLeash( final EntityHorse horse, final Entity leashHolder );
	
}
