/*
 * On a dedicated server, listens for NPC interactions and offers one action for each horse
 * registration organization bound to that NPC's id, labelled with the organization's name.
 * Choosing an action opens that organization's menu for the interacting player and shows whatever
 * response the service returns. If no organization matches, no action is added.
 */
package com.sydalix.mod.registration;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.core.registrationorganization.HorseRegistrationOrganization;
import com.sydalix.core.registrationorganization.HorseRegistrationOrganizationRepository;
import com.sydalix.mod.npc.NPCInteractEvent;

import java.util.List;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class HorseRegistrationListener {

    @Service
    private static HorseRegistrationService horseRegistrationService;

    @Service
    private static HorseRegistrationOrganizationRepository horseRegistrationOrganizationRepository;

    @SubscribeEvent
    public static void onNpcInteract(NPCInteractEvent event) {
        List<HorseRegistrationOrganization> organizations =
            horseRegistrationOrganizationRepository.findByNpcId(event.getNpc().getId());

        for (HorseRegistrationOrganization organization : organizations) {
            // The lambda captures this loop's organization and the event, so it runs only when the
            // player picks the action, not during event handling.
            event.addAction(organization.getName(), () -> {
                Response r = horseRegistrationService.showRegistrationOrganizationMenu(
                    event.getOnlinePlayer(), organization);

                event.getOnlinePlayer().showResponse(r);
            });
        }
    }

    /**
     * Only static members are used, so instances are never needed.
     */
    private HorseRegistrationListener() {
    }
}
