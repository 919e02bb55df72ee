/*
 * Adds a horse-registry entry to the actions offered when a player interacts with an NPC, but only
 * for NPCs whose functions include the registry office.
 */
package com.sydalix.mod.horse.registry;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.npc.NPCFunction;
import com.sydalix.mod.npc.NPCInteractEvent;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class HorseRegistryListener {

	@Service
	private static HorseRegistryService horseRegistryService;

	private HorseRegistryListener() {
	}

	@SubscribeEvent
	public static void onRegistryNpcClick(NPCInteractEvent event) {
		if (event.getNpc().getNpcFunctions().contains(NPCFunction.HORSE_REGISTRY_OFFICE)) {
			event.addAction(I18n.getLabel("npc.action.horse-registry"),
					() -> horseRegistryService.showRegistryMenuToPlayer(event.getOnlinePlayer()));
		}
	}

}
