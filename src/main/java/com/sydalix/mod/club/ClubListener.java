/*
 * Server-side Forge event subscriber that adds a club-office action to NPC interactions. When the
 * NPC's functions include CLUB_OFFICE, it registers a localized label with a callback that opens
 * the club office menu for the interacting player.
 */
package com.sydalix.mod.club;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.npc.NPCFunction;
import com.sydalix.mod.npc.NPCInteractEvent;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class ClubListener
{
    /**
     * Static because the subscribed handler is a static method.
     */
    @Service
    private static ClubService clubService;

    @SubscribeEvent
    public static void onNpcInteract(NPCInteractEvent event)
    {
        // NPCs without CLUB_OFFICE get no action. The menu opens only when the stored callback
        // runs, not inside this handler.
        if (event.getNpc().getNpcFunctions().contains(NPCFunction.CLUB_OFFICE))
            event.addAction(
                    I18n.getLabel("npc.action.club-office"),
                    () -> clubService.showClubOfficeMenu(event.getOnlinePlayer())
            );
    }

    /**
     * Not instantiable; used only through its static members.
     */
    private ClubListener() {}
}
