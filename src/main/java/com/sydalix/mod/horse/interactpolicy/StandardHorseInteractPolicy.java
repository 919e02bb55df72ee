/*
 * Handles a player clicking an owned horse, with the click type choosing the outcome. Left click
 * posts a cancellable PlayerInteractHorseEvent, then selects the horse and opens its main menu.
 * Shift-right click sends the list of instructions this player may give. Plain right click selects
 * the horse and opens the interact menu. Repository and cache work runs in async tasks.
 */
package com.sydalix.mod.horse.interactpolicy;

import com.sydalix.base.ClickType;
import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.core.horse.instruction.HorseInstructionInfo;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.core.player.menus.HorseMenuService;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.PlayerInteractHorseEvent;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ClientBoundHorseInstructionGiveMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundHorseInteractMenuOpenPacket;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;

public class StandardHorseInteractPolicy extends HorseInteractPolicy {

	@Service private static HorseRepository horseRepository;
	@Service private static HorseMenuService horseMenuService;
	private final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();
	
	@Override
	public boolean onHorseInteract(EntityHorse horse, ServerPlayer player, ClickType click, boolean shiftKey) {
		if (click == ClickType.LEFT) {
			// The main-hand item is read on the calling thread, so the event carries the item held
			// at the moment of the click.
			ItemStack itemInHand = player.m_21120_(InteractionHand.MAIN_HAND);
			
			//TODO: Do I need to do complex entity lookup one more time like in HorseInteractActionHandler?
			TaskScheduler.executeAsyncTask(() -> {
				ECPlayer p = onlinePlayerCache.requirePlayer(player.m_142081_());
				EQHorse eqHorse = horseRepository.findByKey(horse.getInternalId());
				PlayerInteractHorseEvent interactEvent = new PlayerInteractHorseEvent(p, itemInHand, eqHorse, horse);
				MinecraftForge.EVENT_BUS.post(interactEvent);

				// A listener that cancels the event stops both the selection and the main menu.
				if (!interactEvent.isCanceled()) {
					p.getHorses().setSelected(eqHorse);
					horseMenuService.showMainMenu(p, eqHorse.getId());
				}
			});
		} else if (click == ClickType.RIGHT) {
			if (shiftKey) {
				TaskScheduler.executeAsyncTask(() -> {
					ECPlayer p = onlinePlayerCache.requirePlayer(player.m_142081_());
					// Only the instructions the horse's instruction set marks as available for
					// this player go into the packet.
					List<HorseInstructionInfo> instructions = horse.getHorseData().getInstructions().getAvailable(p);
					ClientBoundHorseInstructionGiveMenuOpenPacket packet = new ClientBoundHorseInstructionGiveMenuOpenPacket(horse.m_142081_(),
							instructions);
					
					Network.sendToPlayer(player, packet);
				});
			} else {
				// Selection is stored asynchronously, but the interact packet below is sent at
				// once. The client menu can therefore open before the selected horse is recorded.
				TaskScheduler.executeAsyncTask(() -> {
					ECPlayer p = onlinePlayerCache.requirePlayer(player.m_142081_());
					EQHorse eqHorse = horseRepository.findByKey(horse.getInternalId());
					p.getHorses().setSelected(eqHorse);
				});
				
				ClientBoundHorseInteractMenuOpenPacket packet = new ClientBoundHorseInteractMenuOpenPacket(horse.m_142081_());
				Network.sendToPlayer(player, packet);
			}
		}
		
		// Returns true for every click, including click types that are neither LEFT nor RIGHT.
		return true;
	}
}
