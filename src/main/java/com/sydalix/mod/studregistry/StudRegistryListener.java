/*
 * Adds one action per stud registry to an NPC interaction. Registries linked to the clicked NPC's
 * id are loaded, and each becomes an action labelled with the registry name. Choosing an action
 * asks the horse stud service for that registry's manage menu and shows the resulting Response to
 * the interacting player.
 */
package com.sydalix.mod.studregistry;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.core.studregistry.StudRegistry;
import com.sydalix.core.studregistry.StudRegistryRepository;
import com.sydalix.mod.horse.stud.HorseStudRegisterService;
import com.sydalix.mod.npc.NPCInteractEvent;

import java.util.List;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.DEDICATED_SERVER)
public class StudRegistryListener {

    @Service
    private static HorseStudRegisterService horseStudRegisterService;
    @Service
    private static StudRegistryRepository studRegistryRepository;

    private StudRegistryListener() {
    }

    @SubscribeEvent
    public static void onNpcInteract(NPCInteractEvent event) {
        // An NPC with no linked registries yields an empty list, so no actions are added.
        List<StudRegistry> registries = studRegistryRepository.findByNpcId(event.getNpc().getId());
        for (StudRegistry registry : registries) {
            // The lambda captures this iteration's registry, so each action opens its own
            // registry. The lambda body runs only when the action is invoked, not here.
            event.addAction(registry.getName(), () -> {
                Response r = horseStudRegisterService.showManageMenu(event.getOnlinePlayer(), registry);
                event.getOnlinePlayer().showResponse(r);
            });
        }
    }
}
