/*
 * Adds a fast-travel action to NPC interactions on the dedicated server. When the clicked NPC is
 * registered as a fast-travel point, its group is looked up. If the player passes the group's
 * access check, an action labelled with the group name is added that opens the fast-travel menu
 * for that point.
 */
package com.sydalix.mod.fasttravel;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.fasttravel.group.FastTravelGroup;
import com.sydalix.core.fasttravel.group.FastTravelGroupRepository;
import com.sydalix.core.fasttravel.point.FastTravelPoint;
import com.sydalix.core.fasttravel.point.FastTravelPointRepository;
import com.sydalix.mod.npc.NPCInteractEvent;

import java.util.Optional;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class FastTravelListener {

    /**
     * Static because the subscriber method is static and has no instance to read from.
     */
    @Service
    private static FastTravelService fastTravelService;
    @Service
    private static FastTravelPointRepository fastTravelPointRepository;
    @Service
    private static FastTravelGroupRepository fastTravelGroupRepository;

    /**
     * Handles the NPC interact event.
     */
    @SubscribeEvent
    public static void onNpcInteract(NPCInteractEvent event) {
        Optional<FastTravelPoint> point = fastTravelPointRepository.findByNpc(event.getNpc().getId());
        // NPCs that are not fast-travel points get no extra action.
        point.ifPresent(ftp -> {
            FastTravelGroup group = fastTravelGroupRepository.findByKey(ftp.getGroupId());
            if (fastTravelService.canAccess(event.getOnlinePlayer(), group)) {
                // The menu is only built when the player picks the action; the access check has
                // already run at interaction time.
                event.addAction(
                        I18n.getLabel("npc.action.fast-travel", group.getName()),
                        () -> fastTravelService.showFastTravelMenu(event.getOnlinePlayer(), ftp)
                );
            }
        });
    }

    /**
     * Private constructor: the class is used only through its static handler.
     */
    private FastTravelListener() {
    }
}
