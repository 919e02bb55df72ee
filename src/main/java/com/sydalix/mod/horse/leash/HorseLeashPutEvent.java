package com.sydalix.mod.horse.leash;

import com.sydalix.mod.client.horse.EntityHorse;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * This event is fired when a player puts a horses leash onto a leash holder.
 */

@Cancelable
public class HorseLeashPutEvent extends Event
{
	
	private final EntityHorse entityHorse;
	private final Entity leashHolder;

	/**
	 * Both values are kept as given. A listener reading getLeashHolder sees the entity the leash
	 * is going onto.
	 */
	public HorseLeashPutEvent(EntityHorse entityHorse, Entity leashHolder)
	{
        this.entityHorse = entityHorse;
        this.leashHolder = leashHolder;
    }
    
    public EntityHorse getEntityHorse()
    {
    	return entityHorse;
    }
    
    public Entity getLeashHolder()
    {
    	return leashHolder;
    }
    
}
