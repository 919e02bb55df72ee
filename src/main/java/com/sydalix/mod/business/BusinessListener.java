/*
 * Adds a businesses entry to the interaction options of any NPC that has the business office
 * function.
 */
package com.sydalix.mod.business;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.npc.NPCFunction;
import com.sydalix.mod.npc.NPCInteractEvent;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class BusinessListener {

    @Service
    private static BusinessService businessService;

    private BusinessListener() {
        //prevent instantiation
    }

    @SubscribeEvent
    public static void onNpcInteract(NPCInteractEvent event) {
        if (event.getNpc().getNpcFunctions().contains(NPCFunction.BUSINESS_OFFICE)) {
            // The menu is not opened here. The lambda captures the event and opens the business
            // menu for its online player only when the action runs, under the localized
            // npc.action.businesses label.
            event.addAction(I18n.getLabel("npc.action.businesses"), () -> businessService.showBusinessMenu(event.getOnlinePlayer()));
        }
    }

}
