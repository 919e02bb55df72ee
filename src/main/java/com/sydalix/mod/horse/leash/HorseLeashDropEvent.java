package com.sydalix.mod.horse.leash;

import com.sydalix.mod.client.horse.EntityHorse;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * This event is fired when a player drops a horses leash.
 */

@Cancelable
public class HorseLeashDropEvent extends Event
{
	
	private final EntityHorse entityHorse;

	public HorseLeashDropEvent(EntityHorse entityHorse)
	{
        this.entityHorse = entityHorse;
    }
    
    public EntityHorse getEntityHorse()
    {
    	return entityHorse;
    }
    
}
