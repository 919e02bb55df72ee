/*
 * Any click on a sales-barn horse becomes a SalesBarnHorseInteractEvent on the Forge event bus.
 * Building and posting the event runs as an async task, and the method returns at once.
 */
package com.sydalix.mod.horse.interactpolicy;

import com.sydalix.base.ClickType;
import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.core.salesbarn.stall.SalesBarnStall;
import com.sydalix.core.salesbarn.stall.SalesBarnStallRepository;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.salesbarn.SalesBarnHorseInteractEvent;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;

public class SalesBarnHorseInteractPolicy extends HorseInteractPolicy {
	
	/**
	 * Injected statically and read only inside the async task, so injection must be done before
	 * the first click.
	 */
	@Service private static SalesBarnStallRepository salesBarnStallRepository;
	private static final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();
	
	@Override
	public boolean onHorseInteract(EntityHorse horse, ServerPlayer player, ClickType click, boolean shiftKey) {
		//TODO: Debate whether it is appropriate to pass non-simple objects for event handling.
		TaskScheduler.executeAsyncTask(() -> {
			SalesBarnStall stall = salesBarnStallRepository.findByKey(horse.getInternalId());
			// requirePlayer resolves the online ECPlayer from the ServerPlayer's id when the task
			// runs, not when the click happens.
			ECPlayer p = onlinePlayerCache.requirePlayer(player.m_142081_());
			SalesBarnHorseInteractEvent event = new SalesBarnHorseInteractEvent(p, stall);
			
			MinecraftForge.EVENT_BUS.post(event);
		});

		// Returns true before the async task has run, so callers cannot tell whether the event was
		// posted or handled.
		return true;
	}
}
